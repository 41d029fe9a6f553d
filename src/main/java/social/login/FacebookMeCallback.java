package social.login;

import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONObject;

import y2.u_2;

/**
 * Holds the FacebookLogin whose login issued the "me" request. The reply loads the member page with the
 * user's id and email and no image.
 */
public class FacebookMeCallback implements u_2.d_2 {
    public final FacebookLogin facebookLogin;

    public FacebookMeCallback(FacebookLogin facebookLogin) {
        this.facebookLogin =  facebookLogin;
    }

    @Override
    public void a(JSONObject me) {
        MemberPageLoader.loadMemberPage(facebookLogin.activity, me.optString("id"), facebookLogin.activity.getString(R.string.social_facebook_type), me.optString("email"), "", FacebookLogin.initialized);
    }
}
