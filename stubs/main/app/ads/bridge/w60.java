// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

public class w60 {
    public w60(o30 result, int kind) {
    }
}
