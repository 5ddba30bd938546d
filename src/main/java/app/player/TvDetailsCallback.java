/*
 * Handles the TV show details reply. It joins the non-blank genre names with commas and reads the
 * overview. If both season and episode numbers are known, it starts an episode lookup through
 * PlayerActivity.fetchEpisodeDetails; otherwise it posts a ShowInfoUpdate to the UI thread. HTTP
 * errors, a null body, invalid JSON and network failures are only logged, and the views stay
 * unchanged. The response is closed on every path through onResponse.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;

import android.util.Log;

import com.drarito.tv.PlayerActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TvDetailsCallback implements okhttp3.Callback {
    /**
     * The episode lookup needs both numbers, so if either one is null only show-level info is
     * posted.
     */
    public final Integer seasonNumber;
    public final Integer episodeNumber;
    public final PlayerActivity activity;
    public final int showId;
    public final String year;
    public final double rating;

    public TvDetailsCallback(double rating, int showId, PlayerActivity playerActivity, Integer seasonNumber, Integer episodeNumber, String year) {
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.activity = playerActivity;
        this.showId = showId;
        this.year = year;
        this.rating = rating;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Throwable failure = null;
        try {
            if (!response.isSuccessful()) {
                Log.e("TMDb", "TV detail HTTP error: " + response.code());
                // Returning inside try still runs the finally block, so the response is closed.
                return;
            }
            okhttp3.ResponseBody body = response.body();
            if (body == null) {
                return;
            }
            String g2 = body.string();
            try {
                JSONObject jSONObject = new JSONObject(g2);
                JSONArray optJSONArray = jSONObject.optJSONArray("genres");
                ArrayList arrayList = new ArrayList();
                // A missing genres array gives length 0, so the loop is skipped and genreText ends
                // up empty.
                int length = optJSONArray != null ? optJSONArray.length() : 0;
                int i2 = 0;
                while (i2 < length) {
                    JSONObject optJSONObject = optJSONArray != null ? optJSONArray.optJSONObject(i2) : null;
                    // optString("name") returns an empty string, not null, for a missing key, and
                    // isBlank then drops it.
                    String optString = optJSONObject != null ? optJSONObject.optString("name") : null;
                    // Nameless genres, or ones isBlank rejects, are skipped and add no entry.
                    if (optString != null && !StringsKt.isBlank(optString)) {
                        arrayList.add(optString);
                    }
                    i2++;
                }
                // For example, genres named Drama, a blank name and Crime join as "Drama, Crime".
                String genreText = android.text.TextUtils.join(", ", arrayList);
                String optString2 = jSONObject.optString("overview", "");
                if (this.seasonNumber != null && this.episodeNumber != null) {
                    Intrinsics.checkNotNull(optString2);
                    // Hands on the show's rating, genres, year and overview together with the show
                    // id and the episode position.
                    PlayerActivity.fetchEpisodeDetails(this.activity, this.showId, this.seasonNumber.intValue(), this.episodeNumber.intValue(), this.year, genreText, this.rating, optString2);
                } else {
                    this.activity.runOnUiThread(new ShowInfoUpdate(this.rating, this.activity, genreText, this.year, optString2));
                }
            } catch (Exception e) {
                // A JSON error is only logged and no panel update is posted.
                Log.e("TMDb", "Invalid TV JSON response", e);
            }
        } catch (Throwable th) {
            failure = th;
            // Anything thrown outside the JSON block, such as a failed body read, is recorded for
            // closeFinally and then rethrown unchanged.
            throw sneakyThrow(th);
        } finally {
            // Closes the response, attaching any failure as suppressed
            CloseableKt.closeFinally(response, failure);
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Log.e("TMDb", "TV detail failed", iOException);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
