/*
 * Handles the HTTP reply to a series search. It parses the JSON body and lets
 * PlayerActivity.findBestTvMatch pick one entry of its "results" array for the stored series name.
 * That entry's id, vote average and first four characters of its first air date go to
 * PlayerActivity.fetchTvDetails, along with the stored season and episode. A failed request, a
 * status outside 200–299 or a malformed body is only logged under the "TMDb" tag.
 */
package com.drarito.tv;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.util.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.StringsKt;

import kotlin.io.CloseableKt;

public final class SeriesSearchCallback implements Callback {
    public final PlayerActivity activity;
    public final PlayerActivity.EpisodeInfo episodeInfo;
    public final String seriesName;

    public SeriesSearchCallback(PlayerActivity activity, String seriesName, PlayerActivity.EpisodeInfo episodeInfo) {
        this.activity = activity;
        this.seriesName = seriesName;
        this.episodeInfo = episodeInfo;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        Log.e("TMDb", "Series search failed", e);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        // The outer try closes the response on every path: on a throw it closes it with that cause
        // attached and rethrows; otherwise the call after the block closes it.
        try {
            if (!response.isSuccessful()) {
                Log.e("TMDb", "Series search HTTP error: " + response.code());
            } else {
                // Any exception from reading or parsing the body is logged here and not rethrown,
                // so the response is still closed normally afterwards.
                try {
                    ResponseBody httpBody = response.body();
                    if (httpBody != null) {
                        String string = httpBody.string();
                        JSONObject jSONObject = new JSONObject(string);
                        JSONArray optJSONArray = jSONObject.optJSONArray("results");
                        // A body without a "results" array, or with no match chosen below, ends
                        // quietly with no details fetched.
                        if (optJSONArray != null) {
                            JSONObject findBestTvMatch = PlayerActivity.findBestTvMatch(activity, optJSONArray, seriesName);
                            if (findBestTvMatch != null) {
                                // getInt throws if "id" is missing or not numeric; the catch below
                                // logs that and stops.
                                int tvId = findBestTvMatch.getInt("id");
                                String optString = findBestTvMatch.optString("first_air_date");
                                // take(4) keeps the year of a date such as "2019-05-01" as "2019";
                                // a missing date gives "" from optString, and a missing
                                // vote_average gives 0.0.
                                PlayerActivity.fetchTvDetails(findBestTvMatch.optDouble("vote_average", 0.0d), tvId, activity, episodeInfo.season, episodeInfo.episode, StringsKt.take(optString, 4));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("TMDb", "Series search JSON error", e);
                }
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(response, e);
            throw e;
        }
        CloseableKt.closeFinally(response, null);
    }
}
