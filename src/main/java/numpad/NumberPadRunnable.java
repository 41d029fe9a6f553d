/*
 * Toggles the soft keyboard for the PIN field. It touches views, so it must run on the activity's
 * UI thread.
 */
package numpad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.lanlalix.cherry.e4netflavor.R;

// Shows the number pad on the web screen's hidden PIN field, or hides it when close is set.
public class NumberPadRunnable implements Runnable {

    public final Activity activity;
    public final boolean close;

    public NumberPadRunnable(Activity activity, boolean close) {
        this.activity = activity;
        this.close = close;
    }

    @Override
    public void run() {
        View pinInput = activity.findViewById(R.id.webViewEditText);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (close) {
            imm.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
        } else {
            // Focus comes first because the input method shows the keyboard only for the focused
            // view. SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            pinInput.requestFocus();
            imm.showSoftInput(pinInput, InputMethodManager.SHOW_FORCED);
        }
    }
}
