package app.network.suspend;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

/**
 * Dispatches calls on a service proxy to cached service methods.
 */
public final class ServiceInvocationHandler implements InvocationHandler {

    public final Retrofit retrofit;
    public final Platform platform;
    public final Object[] emptyArgs;

    public ServiceInvocationHandler(Retrofit retrofit) {
        this.retrofit = retrofit;
        platform = Platform.INSTANCE;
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
        if (platform.isDefaultMethod(method)) {
            return platform.invokeDefaultMethod(proxy, method, args);
        }
        // Double-checked lookup in the service method cache.
        ServiceMethod<?> serviceMethod = retrofit.serviceMethodCache.get(method);
        if (serviceMethod == null) {
            synchronized (retrofit.serviceMethodCache) {
                serviceMethod = retrofit.serviceMethodCache.get(method);
                if (serviceMethod == null) {
                    // Parsing runs under the cache lock, so each method is parsed at most once and
                    // later calls skip the lock.
                    serviceMethod = ServiceMethod.parseAnnotations(retrofit, method);
                    retrofit.serviceMethodCache.put(method, serviceMethod);
                }
            }
        }

        // Reflection passes null for parameterless methods; the shared empty array stands in.
        return serviceMethod.invoke(args != null ? args : emptyArgs);
    }
}
