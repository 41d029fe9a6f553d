// Stands in for a Play services internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package v5;

/** Wraps an object so that it can be handed on as a binder; o0 gives the object back. */
public class b_2<T> extends a_2.a_3 {
    private final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }

    public static Object o0(a_2 wrapper) {
        return wrapper instanceof b_2 ? ((b_2<?>) wrapper).wrapped : null;
    }
}
