package Q1;

/**
 * Options type that c_2.a casts its obj argument to.
 */
public final class d_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
