/*
 * Each create call returns a value chosen by kind: a new ArrayDeque for 0, the string
 * "app_open_ad" for 1, otherwise a new FallbackValue.
 */
package app.ads.bridge;

import java.util.ArrayDeque;

public final class ObjectFactory implements ValueSupplier {

    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        int kind = this.kind;
        if (kind == 0) {
            return new ArrayDeque();
        }
        if (kind != 1) {
            return new FallbackValue();
        }
        return "app_open_ad";
    }
}
