// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class e51 {
    public e51(String a0, org.json.JSONObject a1) {
    }
}
