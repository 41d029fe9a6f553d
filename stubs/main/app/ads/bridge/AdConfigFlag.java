package app.ads.bridge;

/** Stands in for the ads SDK's client flag type (the same kind of flag as en). */
public class AdConfigFlag extends en {
    public AdConfigFlag(String name, Object defaultValue) {
        super(name, defaultValue);
    }

    // the value for a request's settings source: the stored value (FlagStore holds them all)
    public Object resolve(Object source) {
        return get();
    }
}
