// Stands in for an analytics SDK internal (obfuscated name) that the library callbacks in app/callback and androidx/biometric reach (unreached library code): only the called members.
package io.selvedex.sdk.i;

public class a_2 {
}
