package app.ads.bridge;

/** Stands in for an ads SDK flag: its name and default; get() and k() give its value in FlagStore. */
public class en {
    public final String name;
    public final Object defaultValue;

    public en(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return FlagStore.INSTANCE.get(this);
    }

    public Object k() {
        return get();
    }
}
