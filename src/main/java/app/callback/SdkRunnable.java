/*
 * Runnable that passes only its c_2 target to one of two static methods.
 */
package app.callback;

public final class SdkRunnable implements Runnable {
    public final int type;
    public final io.selvedex.sdk.k.c_2 target;

    public SdkRunnable(io.selvedex.sdk.k.c_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override   public final void run() {
        // Type 0 calls p, and every other value calls i.
        switch(this.type) {
            case 0:
                io.selvedex.sdk.k.c_2.p(this.target);
                return;
            default:
                io.selvedex.sdk.k.c_2.i(this.target);
                return;
        }
    }
}
