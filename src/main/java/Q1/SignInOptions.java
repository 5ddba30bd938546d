/*
 * A sign-in options value that holds no state. equals treats any two SignInOptions as equal, and
 * hashCode returns one value for all of them, so every instance, DEFAULT included, is
 * interchangeable as a map key.
 */
package Q1;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class SignInOptions {

    /**
     * Shared instance; neither constructor stores any state.
     */
    public static final SignInOptions DEFAULT = new SignInOptions(0);

    public SignInOptions() {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignInOptions)) {
            return false;
        }
        // Each Objects.equal call compares null with null and so returns true, which makes the
        // whole chain true for any SignInOptions.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Built from constants only, so every instance hashes alike.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    /**
     * The int argument is ignored.
     */
    public SignInOptions(int i) {
    }
}
