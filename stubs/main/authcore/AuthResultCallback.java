// Stands in for the auth SDK's result callback (app.handler.MultiHandler hands it on as app.auth.TokenCallback).
package authcore;

import app.auth.TokenCallback;
import app.auth.TokenData;

public interface AuthResultCallback extends TokenCallback {
    void onSuccess(Object result);

    void onFailure(String code);

    @Override
    default void onToken(TokenData tokenData) {
        onSuccess(tokenData);
    }
}
