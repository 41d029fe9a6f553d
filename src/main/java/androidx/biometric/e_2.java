package androidx.biometric;

import io.selvedex.sdk.domain.model.DfnInAppMessage;

import net.lanlalix.cherry.e4netflavor.R;

/**
 * In mode 0, code is the error code from authentication. In modes 1 and 2, it is handed unchanged
 * to the handler.
 */
public final class e_2 implements Runnable {
    public final int code;
    public final int mode;
    public final Object target;
    public final Object argument;

    public e_2(BiometricFragment.a authCallback, CharSequence charSequence, int code) {
        this.mode = 0;
        this.target = authCallback;
        this.argument = charSequence;
        this.code = code;
    }

    public e_2(io.selvedex.sdk.g.b_2 inAppMessageShower, DfnInAppMessage dfnInAppMessage, int code) {
        this.mode = 1;
        this.target = inAppMessageShower;
        this.argument = dfnInAppMessage;
        this.code = code;
    }

    public e_2(io.selvedex.sdk.g.g_2 inAppMessageHandler, DfnInAppMessage dfnInAppMessage, int code) {
        this.mode = 2;
        this.target = inAppMessageHandler;
        this.argument = dfnInAppMessage;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int unknownCode;
        switch (this.mode) {
            case 0:
                BiometricFragment.a authCallback = (BiometricFragment.a) this.target;
                CharSequence charSequence = (CharSequence) this.argument;
                int errorCode = this.code;
                // A null message is replaced by the default text plus the code. For code 7, this
                // gives the default text, a space, then "7".
                if (charSequence == null) {
                    charSequence = authCallback.fragment.m0.getString(R.string.default_error_msg) + " " + errorCode;
                }
                BiometricPrompt.AuthenticationCallback clientCallback = authCallback.fragment.q0;
                // Codes 1 to 5 and 7 to 14 are passed on unchanged. Codes 0 and 6, negative codes
                // and codes from 15 up are all reported as 8. For example, 6 becomes 8 and 15
                // becomes 8.
                switch (errorCode) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        unknownCode = 0;
                        break;
                    default:
                        unknownCode = 1;
                        break;
                }
                // Error codes outside the list above are passed on as 8
                clientCallback.onAuthenticationError(unknownCode == 0 ? errorCode : 8, charSequence);
                return;
            case 1:
                io.selvedex.sdk.g.b_2.b((io.selvedex.sdk.g.b_2) this.target, (DfnInAppMessage) this.argument, this.code);
                return;
            default:
                io.selvedex.sdk.g.g_2.f((io.selvedex.sdk.g.g_2) this.target, (DfnInAppMessage) this.argument, this.code);
                return;
        }
    }
}
