// Stands in for the Facebook log-in screen: it answers at once with the account in standin.SignInAnswer
// (extras id and token), with an error (extra error), or with a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.SignInAnswer;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String failure = SignInAnswer.failure();
        if (SignInAnswer.cancel) {
            setResult(RESULT_CANCELED);
        } else if (failure != null) {
            setResult(RESULT_OK, new Intent().putExtra("error", failure));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("id", SignInAnswer.id).putExtra("token", SignInAnswer.token));
        }
        finish();
    }
}
