package k;

/**
 * Stands in for the AdMob API's FullScreenContentCallback: c clicked, d dismissed, e failed to
 * show, f impression, g showed.
 */
public abstract class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public void c() {}

    public void d() {}

    public void e(n4.a_2 error) {}

    public void f() {}

    public void g() {}
}
