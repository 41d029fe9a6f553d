// Stands in for an AndroidX fragment internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package androidx.fragment.app;

public abstract class i_2 {
    public Host x_3;

    public interface Host {
        void g0();
    }
}
