// Stands in for the Kakao SDK's user-me request: it answers, on the main thread, with the account in
// standin.SignInAnswer while the session is open, and reports a closed session otherwise.
package gb;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import standin.SignInAnswer;

public class a_2 extends cb.a_2 {
    public a_2(b_2 api, ib.a_2 callback, List<String> keys) {
        b = () -> {
            boolean open = ia.n_2.e().m();
            kb.b_2 me = new kb.b_2(SignInAnswer.id, SignInAnswer.email, SignInAnswer.photoUrl);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (open) {
                    callback.h(me);
                } else {
                    callback.k(new ya.e_2("the session is closed"));
                }
            });
        };
    }
}
