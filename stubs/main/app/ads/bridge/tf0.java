// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

/** The rewarded call: hands the reward on to a listener. */
public class tf0 implements ag0.Call {
    public tf0(yz reward, String a, String b, int c) {
    }

    @Override
    public void a(Object listener) {
    }
}
