/*
 * Adapts the Completion callback to one of two static c_2 handlers, chosen by a type code fixed at
 * construction.
 */
package app.callback;

import io.selvedex.sdk.domain.function.Completion;

public final class ErrorOrLongCompletion implements Completion {
    public final int type;
    public final io.selvedex.sdk.k.c_2 target;

    public ErrorOrLongCompletion(io.selvedex.sdk.k.c_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override   public final void handle(Object result) {
        // The untyped result is cast for the chosen branch: type 0 expects a Throwable and any
        // other type a Long, so a result of the other kind throws ClassCastException.
        switch(this.type) {
            case 0:
                io.selvedex.sdk.k.c_2.c(this.target, (Throwable) result);
                return;
            default:
                io.selvedex.sdk.k.c_2.o(this.target, (Long) result);
                return;
        }
    }
}
