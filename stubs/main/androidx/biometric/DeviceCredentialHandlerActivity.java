package androidx.biometric;

import androidx.fragment.app.FragmentActivity;

/** Stands in for the biometric library's device-credential host activity; nothing here starts it. */
public class DeviceCredentialHandlerActivity extends FragmentActivity {
}
