/*
 * Listener for a string task started during login. When o() holds, it stores k() under
 * SP_FCM_instance_id, calls FirebaseMessaging.c().j with the topic name resource, and attaches a
 * second listener to that call's result, which then hands control back to the owner's
 * handleLoginResponse.
 */
package app.webview;

import com.google.firebase.messaging.FirebaseMessaging;

import net.lanlalix.cherry.e4netflavor.R;

import p6.i_2;

public class TokenFetchListener implements p6.d_2<String> {
    public final WebBridge2.LoginTask owner;
    public final String token;

    public TokenFetchListener(WebBridge2.LoginTask owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void g(i_2<String> task) {
        // When o() is false nothing is stored, and this listener never reaches
        // handleLoginResponse.
        if(!task.o())
            return;

        String FCM_instance_id = task.k();
        this.owner.bridge.prefs.putString(R.string.SP_FCM_instance_id, FCM_instance_id);

        FirebaseMessaging.c().j(this.owner.bridge.activity.getString(R.string.FirebaseTopicName))
                .c(new p6.d_2<Void>() {
                    @Override
                    public void g(final i_2<Void> completedTask) {
                        // Passes the token given to the constructor, not the value just stored,
                        // and does so without checking the inner task's outcome.
                        TokenFetchListener.this.owner.handleLoginResponse(TokenFetchListener.this.token);
                    }
                });
    }
}
