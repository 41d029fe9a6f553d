// Stands in for the Facebook SDK's log-in callback: it reads the stand-in log-in screen's result
// (com.facebook.login.LoginActivity) and calls the app's callback.
package n3;

import android.app.Activity;
import android.content.Intent;

import callback.CallbackRegistry;

public class c_2 implements CallbackRegistry.Callback {
    public final com.facebook.login.p_2 loginManager;
    public final y2.j_2 callback;

    public c_2(com.facebook.login.p_2 loginManager, y2.j_2 callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.b();
        } else if (data.hasExtra("error")) {
            callback.a(new y2.l_2(data.getStringExtra("error")));
        } else {
            callback.c(new e_2(new y2.a_2(data.getStringExtra("token"), data.getStringExtra("id"))));
        }
        return true;
    }
}
