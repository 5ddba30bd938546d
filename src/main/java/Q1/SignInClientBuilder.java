package Q1;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder {
    public final SignInClient buildClient(Context context, Looper looper, Object obj) {
        // obj must be a ClientOptions; any other type fails this cast.
        ClientOptions options = (ClientOptions) obj;
        throw null;
    }
}
