package Q1;

/**
 * Options type that SignInClientBuilder.buildClient casts its obj argument to.
 */
public final class ClientOptions {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
