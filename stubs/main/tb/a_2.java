// Stands in for the Naver log-in SDK's manager. Log-in answers with the account in standin.SignInAnswer
// (its token goes to the token store), or stores an error code and text and reports a failure when told to.
package tb;

import android.app.Activity;
import android.content.Context;

import standin.SignInAnswer;

public class a_2 {
    public static a_2 a;

    public String a(Context context) {
        return (String) wb.b_2.a_2.ACCESS_TOKEN.a();
    }

    public String b(Context context) {
        return (String) wb.b_2.a_2.REFRESH_TOKEN.a();
    }

    public void c(Activity activity, b_2 handler) {
        String failure = SignInAnswer.failure();
        if (failure == null) {
            wb.b_2.a_2.ACCESS_TOKEN.e(SignInAnswer.token);
        } else {
            wb.b_2.a_2.LAST_ERROR_CODE.e(SignInAnswer.cancel ? wb.a_2.CANCEL.name() : wb.a_2.ERROR.name());
            wb.b_2.a_2.LAST_ERROR_DESC.e(failure);
        }
        handler.a(failure == null);
    }
}
