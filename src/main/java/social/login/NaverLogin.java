/*
 * Logs in through Naver's OAuth module and loads the member page with the user's profile. login
 * gets or creates the module's shared instance and stores the client id, secret, name and package
 * name as its settings. It then clears the last error and starts the login on the UI thread with a
 * handler. On success the handler starts ProfileTask, which fetches the profile with the access
 * token in the background. When the result code is "00", it loads the member page with the Naver
 * id, email and profile image.
 */
package social.login;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.CookieSyncManager;

import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NaverLogin {
    public Activity activity;
    public tb.a_2 oauthLogin;
    public static boolean initialized;

    public void login(){
        final Context appContext = activity;
        // Created on the first login and reused afterwards, so oauthLogin points at the same
        // object across NaverLogin instances.
        if (tb.a_2.a == null) {
            tb.a_2.a = new tb.a_2();
        }
        oauthLogin = tb.a_2.a;
        String clientId = activity.getString(R.string.naver_client_id);
        String clientSecret = activity.getString(R.string.naver_client_secret);
        String clientName = activity.getString(R.string.naver_client_name);
        String packageName = activity.getPackageName();
        wb.b_2 preferences = new wb.b_2(activity);
        wb.b_2.a_2.CLIENT_ID.e(clientId);
        wb.b_2.a_2.CLIENT_SECRET.e(clientSecret);
        wb.b_2.a_2.CLIENT_NAME.e(clientName);
        // The package name is stored as the callback URL value.
        wb.b_2.a_2.CALLBACK_URL.e(packageName);
        preferences.a(wb.a_2.NONE);
        wb.b_2.a_2.LAST_ERROR_DESC.e("");
        // The package name is also placed in a static string of the form
        // "NaverOAuthLogin|<package>|".
        rb.b_2.b = "NaverOAuthLogin|" + packageName + "|";
        CookieSyncManager.createInstance(activity);

        final tb.b_2 oAuthLoginHandler = new tb.b_2() {@Override
        public void a(boolean success) {
            if (success) {
                String accessToken = oauthLogin.a(appContext);
                String refreshToken = oauthLogin.b(appContext);
                new wb.b_2(appContext);
                Long expiresAt = (Long) wb.b_2.a_2.EXPIRES_AT.a();
                new wb.b_2(appContext);
                String tokenType = (String) wb.b_2.a_2.TOKEN_TYPE.a();

                // ProfileTask is created and executed on the UI thread, where AsyncTask must be
                // started for onPostExecute to run there.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        new ProfileTask(activity, oauthLogin).execute();
                    }
                });
            }
            else {
                new wb.b_2(appContext);
                wb.a_2.a((String) wb.b_2.a_2.LAST_ERROR_CODE.a());
                new wb.b_2(appContext);
                String errorDesc = (String) wb.b_2.a_2.LAST_ERROR_DESC.a();
            }
        }
        };

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Starts the login on the UI thread with the handler above, which receives the
                // success flag.
                oauthLogin.c(activity, oAuthLoginHandler);
            }
        });
    }


    public static class ProfileTask extends AsyncTask<Void, Void, String> {
        public final Context context;
        public final tb.a_2 oauthLogin;

        public ProfileTask(Context context, tb.a_2 oauthLogin) {
            this.context = context;
            this.oauthLogin = oauthLogin;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(Void... v) {
            String url = "https://openapi.naver.com/v1/nid/me";
            String at = oauthLogin.a(context);
            String authHeader = "bearer " + at;
            // Sends "bearer " plus the current access token as the auth value, and returns the
            // body of the reply to onPostExecute.
            return qb.a_2.b(context, url, null, null, authHeader, false, 10000).c;
        }

        @Override
        public void onPostExecute(String content) {
            try {
                // A reply that is not JSON, or that lacks resultcode, response or id, throws
                // JSONException, which is only printed, and no page loads.
                JSONObject loginResult = new JSONObject(content);
                // Only resultcode "00" goes on; any other code is dropped without a result.
                if (loginResult.getString("resultcode").equals("00")) {
                    JSONObject response = loginResult.getJSONObject("response");
                    String naverId = response.getString("id");
                    String email;
                    // email and profile_image may be absent from the reply; a missing one becomes
                    // "", and an empty image is left out of the query.
                    if(response.has("email"))
                        email = response.getString("email");
                    else
                        email = "";

                    String profileImage;
                    if(response.has("profile_image"))
                        profileImage = response.getString("profile_image");
                    else
                        profileImage = "";


                    // The context is cast to Activity here and to WebActivity by MemberPageLoader,
                    // so the task needs the WebActivity that login passed in.
                    MemberPageLoader.loadMemberPage((Activity)context, naverId, context.getString(R.string.social_naver_type), email, profileImage, initialized);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public NaverLogin(Activity activity) {
        // Passed later as the member page flag, so Naver results take the force-add path.
        initialized = true;
        this.activity = activity;
    }
}
