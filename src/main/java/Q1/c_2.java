package Q1;

import android.content.Context;
import android.os.Looper;

public final class c_2 {
    public final f_2 a(Context context, Looper looper, Object obj) {
        // obj must be a d_2; any other type fails this cast.
        d_2 options = (d_2) obj;
        throw null;
    }
}
