// Stands in for an analytics SDK internal (obfuscated name) that the library callbacks in app/callback and androidx/biometric reach (unreached library code): only the called members.
package io.selvedex.sdk.configuration;

public class a_2 {
    public void a() {
    }

    public static class b_2 {
        public static void a(b_2 task) {
        }
    }
}
