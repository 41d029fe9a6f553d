// Stands in for the Naver SDK's HTTP helper. The Naver server is not called: the stand-in answers the
// profile request (/v1/nid/me) with the account in standin.SignInAnswer when the bearer token is the one the
// log-in stored, and with an error code otherwise.
package qb;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import standin.SignInAnswer;

public class a_2 {
    public String c;

    public static a_2 b(Context context, String url, Object a, Object b, String authorization, boolean post, int timeoutMillis) {
        String token = (String) wb.b_2.a_2.ACCESS_TOKEN.a();
        JSONObject body = new JSONObject();
        try {
            if (url.endsWith("/v1/nid/me") && token != null && !token.isEmpty() && authorization.equals("bearer " + token)) {
                body.put("resultcode", "00").put("response", new JSONObject().put("id", SignInAnswer.id)
                        .putOpt("email", SignInAnswer.email).putOpt("profile_image", SignInAnswer.photoUrl));
            } else {
                body.put("resultcode", "401").put("message", "invalid token");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        a_2 response = new a_2();
        response.c = body.toString();
        return response;
    }
}
