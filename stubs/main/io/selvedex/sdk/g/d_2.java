// Stands in for an analytics SDK internal (obfuscated name) that the library callbacks in app/callback and androidx/biometric reach (unreached library code): only the called members.
package io.selvedex.sdk.g;

public class d_2 {
    public static void a(d_2 tracker, String value) {
    }
}
