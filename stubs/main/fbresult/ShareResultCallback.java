// Stands in for the Facebook SDK's share result callback: it hands the share screen's result to the app's callback.
package fbresult;

import android.app.Activity;
import android.content.Intent;

import callback.CallbackRegistry;

public class ShareResultCallback implements CallbackRegistry.Callback {
    public final int requestCode;
    public final y2.j_2 callback;

    public ShareResultCallback(int requestCode, y2.j_2 callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            callback.c(data);
        } else {
            callback.b();
        }
        return true;
    }
}
