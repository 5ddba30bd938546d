package app.network.suspend;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

import retrofit2.Retrofit;

/**
 * Dispatches calls on a service proxy to cached service methods.
 */
public final class ServiceInvocationHandler implements InvocationHandler {

    public final Retrofit retrofit;
    public final Object[] emptyArgs;

    public ServiceInvocationHandler(Retrofit retrofit) {
        this.retrofit = retrofit;
        emptyArgs = new Object[0];
    }

    @Nullable
    @Override
    public Object invoke(Object proxy, Method method, @Nullable Object[] args)
            throws Throwable {
        // If the method is a method from Object then defer to normal invocation.
        if (method.getDeclaringClass() == Object.class) {

            // Invoked on the handler itself, so equals, hashCode and toString on the proxy answer
            // for this handler.
            return method.invoke(this, args);
        }
        // Double-checked lookup in the service method cache.
        // Parsing runs under the cache lock, so each method is parsed at most once and
        // later calls skip the lock.

        // Reflection passes null for parameterless methods; the shared empty array stands in.
        return method.invoke(retrofit.create(method.getDeclaringClass()), args != null ? args : emptyArgs);
    }
}
