// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();

    private final Provider provider;
    private Object instance = UNINITIALIZED;

    public DoubleCheck(Provider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        if (instance == UNINITIALIZED) {
            instance = provider.get();
        }
        return instance;
    }
}
