package Q1;

/**
 * Adds k and p to the Api.Client contract.
 */
public interface SignInClient {
    void p();
}
