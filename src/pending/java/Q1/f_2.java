package Q1;

import A1.J;

/**
 * Adds k and p to the z1.a_2.f_2 contract.
 */
public interface f_2 extends z1.a_2.f_2 {
    void k(J j);

    void p();
}
