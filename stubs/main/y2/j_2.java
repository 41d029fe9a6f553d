// Stands in for the Facebook SDK's result callback: c success, b cancel, a error.
package y2;

public interface j_2 {
    void c(Object result);

    void b();

    void a(l_2 exception);
}
