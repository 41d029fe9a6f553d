// Stands in for the Facebook SDK's Graph request. The Graph server is not called: e() answers "me" on the main
// thread with the token's user id and the e-mail of the account in standin.SignInAnswer.
package y2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import standin.SignInAnswer;

public class u_2 {
    public final a_2 token;
    public final t_2 callback;
    public Bundle e;

    public u_2(a_2 token, String path, Bundle parameters, Object method, t_2 callback) {
        this.token = token;
        this.callback = callback;
        e = parameters;
    }

    public void e() {
        JSONObject me = new JSONObject();
        try {
            me.put("id", token.x).putOpt("email", SignInAnswer.email);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.a.a(me));
    }

    public interface d_2 {
        void a(JSONObject object);
    }
}
