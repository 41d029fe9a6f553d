// Stands in for the Kakao SDK's handler of an auth-code activity result.
package auth;

import android.content.Intent;

public interface AuthCodeHandler {
    boolean handle(int requestCode, int resultCode, Intent data, AuthCodeFlow flow);
}
