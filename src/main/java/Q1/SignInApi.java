/*
 * Class loading creates a SignInClientBuilder and Scopes named profile and email.
 */
package Q1;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    static {
        new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
    }
}
