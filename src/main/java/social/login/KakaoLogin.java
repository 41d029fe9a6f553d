/*
 * Logs in through Kakao and passes the user's profile to the member page. The constructor marks
 * initialized and builds a session callback. login registers that callback with the session
 * singleton without adding duplicates, then opens the session for the activity. When the session
 * opens, the callback asks for the profile and email. On reply it loads the member page and sets
 * an OK result carrying the email, Kakao id and access token; any failure logs the message and
 * sets a cancelled result.
 */
package social.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.token.TypedHolder;

import com.google.android.gms.internal.ads.k9_2;

import ia.i_2;
import ia.n_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import net.lanlalix.cherry.e4netflavor.R;

public class KakaoLogin {
    public Activity activity;
    public static boolean initialized;

    /**
     * Sets RESULT_CANCELED with an empty intent; the activity is not finished here, so the result
     * only takes effect when it later finishes.
     */
    public static void showError(KakaoLogin kakaoLogin, String err) {
        Log.i("sam.park", "err : " + err);
        Intent data = new Intent();
        kakaoLogin.activity.setResult(Activity.RESULT_CANCELED, data);
    }

    public i_2 sessionCallback;

    public void login()
    {
        n_2.e().i(null);
        n_2 session = n_2.e();
        i_2 callback = sessionCallback;
        // Under the session's lock, the callback is added only if it is not null and not yet
        // listed, so repeated login calls do not stack duplicate callbacks.
        synchronized (session.k) {
            if (callback != null && !session.k.contains(callback)) {
                session.k.add(callback);
            }
        }
        n_2.e().j(4, new TypedHolder(activity), null, null, null, null);
    }

    public KakaoLogin(Activity activity) {

        // Passed later as the member page flag, so Kakao results take the force-add path.
        initialized = true;

        sessionCallback = new i_2() {
            @Override
            public void a(nb.a_2 exception) {
                Log.i("sam.park", "onSessionOpenFailed");
                showError(KakaoLogin.this, exception.getLocalizedMessage());
            }

            @Override
            public void b() {
                // 세션 연결 성공

                if (n_2.e().m()) {
                    Log.i("sam.park", "onSessionOpened - isOpened - 카카오 로그인 성공");
                }

                // 세션 연결이 성공되면 회원정보를 요청한다.

                ArrayList<String> keys = new ArrayList<>();
                // Only the profile and email properties of the Kakao account are requested.
                keys.add("kakao_account.profile");
                keys.add("kakao_account.email");
                gb.b_2 userApi = gb.b_2.c;
                ib.a_2 meCallback = new ib.a_2() {
                    @Override
                    public void h(Object o) {
                        // 회원정보요청 성공시
                        kb.b_2 result = (kb.b_2) o;

                        result.toString();

                        // Concatenating with "" gives the id's string form whatever its type.
                        String kkId = "" + result.c;
                        String email;
                        // A missing or empty email becomes "", which is still sent to the member
                        // page as an empty mail value.
                        if(result.d.b == null || result.d.b.length() == 0)
                            email = "";
                        else
                            email = result.d.b;
                        String kkAccessToken = n_2.e().g().q();



                        // The member page is loaded first; the result intent set after it carries
                        // the same email and id plus the session's access token.
                        MemberPageLoader.loadMemberPage(activity, kkId, activity.getString(R.string.social_kakao_type), email, result.d.a.c, initialized);

                        Intent data = new Intent();
                        data.putExtra("email", email);
                        data.putExtra("kkId", kkId);
                        data.putExtra("kkAccessToken", kkAccessToken);
                        activity.setResult(Activity.RESULT_OK, data);
                    }

                    // Both failure callbacks go through showError with the message taken from the
                    // error result.
                    @Override
                    public void k(ya.e_2 result) {
                        showError(KakaoLogin.this, result.b);

                    }

                    @Override
                    public void f(ya.e_2 errorResult) {
                        showError(KakaoLogin.this, errorResult.b);
                    }
                };
                // The request is built from the user API, the callback and the keys, and its
                // runnable is submitted to the API's executor.
                k9_2 executor = userApi.b;
                cb.a_2 request = new gb.a_2(userApi, meCallback, keys);
                ((ExecutorService) executor.a).submit(request.b);
            }

        };

        // Assigned after the callback is built, which works because the callbacks read this field
        // only when they run.
        this.activity = activity;
    }
}
