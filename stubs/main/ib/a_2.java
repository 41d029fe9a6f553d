// Stands in for the Kakao SDK's callback of the user-me request: h success, k session closed, f failure.
package ib;

public interface a_2 {
    void h(Object result);

    void k(ya.e_2 result);

    void f(ya.e_2 result);
}
