/*
 * Declares a Retrofit GET to any full URL, streaming the response body instead of buffering it.
 */
package app.common;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    @Streaming
    Call<ResponseBody> fetchData(@Url String url);
}
