package Q1;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class a_2 {

    /**
     * Shared instance; neither constructor stores any state.
     */
    public static final a_2 f = new a_2(0);

    public a_2() {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof a_2)) {
            return false;
        }
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Built from constants only, so every instance hashes alike.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    public a_2(int i) {
    }
}
