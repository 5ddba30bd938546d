package Q1;

import com.google.android.gms.common.api.Scope;

public final class e_2 {
    static {
        // None of these three objects is kept after class loading.
        new c_2();
        new Scope("profile");
        new Scope("email");
    }
}
