// Stands in for the Kakao log-in SDK's session callback.
package ia;

public interface i_2 {
    void a(nb.a_2 exception);

    void b();
}
