package app.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.player.StreamSourceRegistry;

/**
 * Replaces the User-Agent header of every outgoing request with the app's own value.
 */
public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The existing header is cleared before adding, so the request carries one User-Agent, not
        // two.
        builder.removeHeader("User-Agent");
        StreamSourceRegistry.INSTANCE.getClass();
        // Read on every request, so later registry changes apply to later requests.
        builder.addHeader("User-Agent", StreamSourceRegistry.userAgent);
        return chain.proceed(builder.build());
    }
}
