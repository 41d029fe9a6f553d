// Stands in for the Kakao log-in SDK's session. Opening it answers with the account in standin.SignInAnswer
// (its token opens the session), or fails when told to; the callbacks run on the main thread.
package ia;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import standin.SignInAnswer;

public class n_2 {
    public static n_2 current;
    public final List<i_2> k = new ArrayList<>();
    private Token token;

    public static n_2 e() {
        if (current == null) {
            throw new IllegalStateException("the session is not initialized");
        }
        return current;
    }

    public void i(Object callback) {
        synchronized (k) {
            k.remove(callback);
        }
    }

    public void j(int authType, Object startActivity, Object a, Object b, Object c, Object d) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String failure = SignInAnswer.failure();
            token = failure == null ? new Token(SignInAnswer.token) : null;
            List<i_2> callbacks;
            synchronized (k) {
                callbacks = new ArrayList<>(k);
            }
            for (i_2 callback : callbacks) {
                if (failure == null) {
                    callback.b();
                } else {
                    callback.a(new nb.a_2(failure));
                }
            }
        });
    }

    public boolean m() {
        return token != null;
    }

    public Token g() {
        return token;
    }

    public void close() {
        token = null;
    }

    public static class Token {
        private final String accessToken;

        Token(String accessToken) {
            this.accessToken = accessToken;
        }

        public String q() {
            return accessToken;
        }
    }
}
