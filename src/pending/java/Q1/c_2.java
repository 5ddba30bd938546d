package Q1;

import android.content.Context;
import android.os.Looper;

public final class c_2 extends z1.a_2.a_3 {
    @Override
    public final z1.a_2.f_2 a(Context context, Looper looper, B1.c_2 settings, Object obj, z1.d_2.a_2 callbacks, z1.d_2.b_2 listener) {
        // obj must be a d_2; any other type fails this cast.
        d_2 options = (d_2) obj;
        throw null;
    }
}
