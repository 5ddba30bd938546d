/*
 * Handles the reply to an episode-details request. On success it reads vote_average, overview and
 * name from the JSON body and posts an EpisodeInfoUpdate to the UI thread. An HTTP error, a blank
 * body, bad JSON or a network failure instead posts a RatingInfoUpdate built from the constructor
 * values. Those values serve both as the fallback display and as the defaults for missing JSON
 * fields. The response is closed on every path through onResponse.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;

import android.util.Log;

import com.drarito.tv.PlayerActivity;

import java.io.IOException;

import org.json.JSONObject;

public final class EpisodeDetailsCallback implements okhttp3.Callback {
    public final PlayerActivity activity;
    public final String genreText;
    public final String year;
    public final double rating;
    public final String overview;

    /**
     * rating and overview are shown if the lookup fails and fill missing JSON fields; genreText
     * and year pass unchanged to whichever update runs.
     */
    public EpisodeDetailsCallback(double rating, PlayerActivity activity, String genreText, String year, String overview) {
        this.activity = activity;
        this.genreText = genreText;
        this.year = year;
        this.rating = rating;
        this.overview = overview;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Throwable failure = null;
        try {
            if (!response.isSuccessful()) {
                Log.e("TMDb", "Episode HTTP error: " + response.code());
                // Views change only inside the posted Runnable, which runs on the UI thread.
                activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
            } else {
                okhttp3.ResponseBody body = response.body();
                // string() reads the whole body into memory, and a body can be consumed only once.
                String json = body != null ? body.string() : null;
                // A missing body, or one isBlank rejects, also falls back instead of being parsed.
                if (json == null || StringsKt.isBlank(json)) {
                    activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
                } else {
                    try {
                        JSONObject jSONObject = new JSONObject(json);
                        // A missing vote_average keeps the constructor rating, so a rating of 7.4
                        // still shows as ⭐ 7.4. A missing name becomes an empty string, which
                        // EpisodeInfoUpdate hides.
                        double optDouble = jSONObject.optDouble("vote_average", rating);
                        String optString = jSONObject.optString("overview", overview);
                        String optString2 = jSONObject.optString("name", "");
                        activity.runOnUiThread(new EpisodeInfoUpdate(activity, optDouble, genreText, year, optString2, optString));
                    } catch (Exception e) {
                        Log.e("TMDb", "Invalid episode JSON", e);
                        activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
                    }
                }
            }
        } catch (Throwable th) {
            failure = th;
            // sneakyThrow rethrows the original Throwable, checked or not, without wrapping it;
            // its return type only lets the call follow throw.
            throw sneakyThrow(th);
        } finally {
            // Closes the response, attaching any failure as suppressed
            CloseableKt.closeFinally(response, failure);
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Log.e("TMDb", "Episode details failed", iOException);
        // A network failure shows the same fallback panel as an HTTP error.
        activity.runOnUiThread(new RatingInfoUpdate(rating, activity, genreText, year, overview));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
