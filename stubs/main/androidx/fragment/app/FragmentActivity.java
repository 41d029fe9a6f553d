package androidx.fragment.app;

import android.app.Activity;

/** Stands in for the fragment library's activity base, as the biometric library's callers name it. */
public class FragmentActivity extends Activity {
}
