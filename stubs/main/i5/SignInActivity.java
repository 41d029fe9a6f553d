// Stands in for the Google sign-in screen: it answers at once with the account in standin.SignInAnswer (extra
// googleSignInAccount), or with a cancel when told to cancel or to fail.
package i5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import standin.SignInAnswer;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SignInAnswer.failure() == null) {
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(SignInAnswer.id, SignInAnswer.token)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
