// Stands in for an analytics SDK internal (obfuscated name) that the library callbacks in app/callback and androidx/biometric reach (unreached library code): only the called members.
package io.selvedex.sdk.g;

import io.selvedex.sdk.domain.model.DfnInAppMessage;

public class b_2 {
    public static void b(b_2 shower, DfnInAppMessage message, int code) {
    }
}
