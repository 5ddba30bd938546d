package app.player;

import android.util.Log;

import com.drarito.tv.PlayerActivity;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Handles the episode-details reply; each failure path posts RatingInfoUpdate with the values
 * known before the request.
 */
public final class EpisodeDetailsCallback implements D3.f_2 {
    public final PlayerActivity activity;
    public final String genreText;
    public final String year;
    public final double rating;
    public final String overview;

    public EpisodeDetailsCallback(double rating, PlayerActivity activity, String genreText, String year, String overview) {
        this.activity = activity;
        this.genreText = genreText;
        this.year = year;
        this.rating = rating;
        this.overview = overview;
    }

    @Override
    public final void b(D3.e_2 call, D3.B_2 response) {
        m3.k_2.f("call", call);
        Throwable failure = null;
        try {
            if (!response.f()) {
                Log.e("TMDb", "Episode HTTP error: " + response.i);
                activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
            } else {
                D3.D_2 body = response.l;
                String json = body != null ? body.g() : null;
                // A missing body, or one P rejects, also falls back instead of being parsed.
                if (json == null || t3.r_2.P(json)) {
                    activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
                } else {
                    try {
                        JSONObject jSONObject = new JSONObject(json);
                        // Fields absent from the JSON keep the values passed in; a missing name
                        // becomes "".
                        double optDouble = jSONObject.optDouble("vote_average", rating);
                        String optString = jSONObject.optString("overview", overview);
                        String optString2 = jSONObject.optString("name", "");
                        // Views may only be touched on the UI thread, so every result is posted
                        // with runOnUiThread.
                        activity.runOnUiThread(new EpisodeInfoUpdate(activity, optDouble, genreText, year, optString2, optString));
                    } catch (Exception e) {
                        Log.e("TMDb", "Invalid episode JSON", e);
                        activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
                    }
                }
            }
        } catch (Throwable th) {
            failure = th;
            // Rethrows the original throwable unchanged, checked or not, after recording it for
            // the finally block.
            throw sneakyThrow(th);
        } finally {
            // Closes the response, attaching any failure as suppressed
            A1.a_2.g(response, failure);
        }
    }

    @Override
    public final void d(D3.e_2 call, IOException iOException) {
        m3.k_2.f("call", call);
        Log.e("TMDb", "Episode details failed", iOException);
        activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
