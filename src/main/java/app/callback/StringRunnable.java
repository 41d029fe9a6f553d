/*
 * Carries a c_2 target and a string into a Runnable, so a later run passes both to a static c_2
 * method.
 */
package app.callback;

public final class StringRunnable implements Runnable {
    public final int type;
    public final io.selvedex.sdk.k.c_2 target;
    public final String value;

    public StringRunnable(io.selvedex.sdk.k.c_2 target, String value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override   public final void run() {
        // Type 0 selects l and any other value selects f, with the same stored string either way.
        switch(this.type) {
            case 0:
                io.selvedex.sdk.k.c_2.l(this.target, this.value);
                return;
            default:
                io.selvedex.sdk.k.c_2.f(this.target, this.value);
                return;
        }
    }
}
