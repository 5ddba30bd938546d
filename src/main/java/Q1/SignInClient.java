package Q1;

/**
 * Adds k and p to the z1.a_2.f_2 contract.
 */
public interface SignInClient {
    void p();
}
