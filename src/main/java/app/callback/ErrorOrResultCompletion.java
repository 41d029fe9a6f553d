/*
 * Adapts the Completion callback to one of two static c_2 handlers, chosen by a type code fixed at
 * construction.
 */
package app.callback;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.i.b_2;

public final class ErrorOrResultCompletion implements Completion {
    public final int type;
    public final io.selvedex.sdk.k.c_2 target;

    public ErrorOrResultCompletion(io.selvedex.sdk.k.c_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override   public final void handle(Object result) {
        // Type 0 casts the result to Throwable for w, and any other type casts it to b_2.c_2 for
        // b, so a mismatched result throws ClassCastException.
        switch(this.type) {
            case 0:
                io.selvedex.sdk.k.c_2.w(this.target, (Throwable) result);
                return;
            default:
                io.selvedex.sdk.k.c_2.b(this.target, (b_2.c_2) result);
                return;
        }
    }
}
