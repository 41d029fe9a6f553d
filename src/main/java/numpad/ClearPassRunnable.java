package numpad;

import android.app.Activity;
import android.widget.EditText;

import net.lanlalix.cherry.e4netflavor.R;

// Empties the web screen's hidden PIN field (the page's circles follow through its text watcher).
public class ClearPassRunnable implements Runnable {

    public final Activity activity;

    public ClearPassRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((EditText) activity.findViewById(R.id.webViewEditText)).setText("");
    }
}
