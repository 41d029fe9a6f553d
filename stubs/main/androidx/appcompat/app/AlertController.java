// Stands in for AppCompat's AlertController; b_2 holds a dialog's params (f message, g/h and i/j buttons, k cancelable, o view).
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class b_2 {
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
        public View o;
    }
}
