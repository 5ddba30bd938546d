package app.common;

import D3.B_2;
import D3.t_2;
import D3.y_2;

import app.player.StreamSourceRegistry;

/**
 * Replaces the User-Agent header of every outgoing request with the app's own value.
 */
public final class UserAgentInterceptor implements t_2 {
    @Override
    public final B_2 a(I3.f_2 chain) {
        y_2.a_2 builder = chain.e.b();
        // The existing header is cleared before adding, so the request carries one User-Agent, not
        // two.
        builder.c.f("User-Agent");
        StreamSourceRegistry.INSTANCE.getClass();
        // Read on every request, so later registry changes apply to later requests.
        builder.a("User-Agent", StreamSourceRegistry.userAgent);
        return chain.b(builder.b());
    }
}
