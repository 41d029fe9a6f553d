package base;

import android.app.Activity;

// The app's screens are plain framework activities (no AppCompat theme), so that
// requestWindowFeature before setContentView works.
public class BaseActivity extends Activity {
}
