/*
 * Handles an OkHttp response carrying a JSON object with genres and an overview, and passes them,
 * with the captured score and title, to the player UI. On success it joins each genre's name with
 * ", " and reads overview with an empty default. It then posts a TvHeaderUpdate to the UI thread.
 * HTTP errors, unparsable JSON and request failures are only logged under the TMDb tag.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.drarito.tv.PlayerActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.io.CloseableKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GenreCallback implements Callback {

    public final PlayerActivity activity;
    public final double score;
    public final String title;

    public GenreCallback(PlayerActivity activity, double score, String title) {
        this.activity = activity;
        this.score = score;
        this.title = title;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        PlayerActivity activity = this.activity;
        double score = this.score;
        String title = this.title;
        // Holds any throwable raised in the body, so closeFinally can attach a close error to it
        // as suppressed instead of hiding it.
        Throwable failure = null;
        try {
            if (!response.isSuccessful()) {
                Log.e("TMDb", "HTTP error: " + response.code());
            } else {
                ResponseBody body = response.body();
                if (body != null) {
                    // Reads the whole body into memory as one string.
                    String text = body.string();
                    try {
                        JSONObject json = new JSONObject(text);
                        JSONArray genres = json.optJSONArray("genres");
                        ArrayList names = new ArrayList<>();
                        // Absent genres give a count of 0 and an empty joined text. For example,
                        // [{"name":"Drama"},{}] yields "Drama, ", because the entry without a name
                        // adds an empty string.
                        int count = genres != null ? genres.length() : 0;
                        for (int index = 0; index < count; index++) {
                            JSONObject genre;
                            String name = genres != null && (genre = genres.optJSONObject(index)) != null
                                    ? genre.optString("name") : null;
                            names.add(name != null ? name : "");
                        }
                        String genreText = android.text.TextUtils.join(", ", names);
                        String overview = json.optString("overview", "");
                        // OkHttp calls enqueued callbacks off the main thread, so the header
                        // update is posted with runOnUiThread.
                        activity.runOnUiThread(new TvHeaderUpdate(score, activity, genreText, title, overview));
                    } catch (Exception e) {
                        Log.e("TMDb", "Invalid JSON response", e);
                    }
                }
            }
        } catch (Throwable t) {
            failure = t;
            // sneakyThrow rethrows the original throwable unchanged, checked or not, without
            // wrapping it.
            throw sneakyThrow(t);
        } finally {
            // The response is always closed, passing on the failure if there was one
            CloseableKt.closeFinally(response, failure);
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Network-level failures are only logged, and the UI is left as it was.
        Log.e("TMDb", "Detail failed", iOException);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
