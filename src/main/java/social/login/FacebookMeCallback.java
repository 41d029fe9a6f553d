package social.login;

import y2.u_2;

/**
 * Holds the FacebookLogin whose login issued the "me" request.
 */
public class FacebookMeCallback implements u_2.d_2 {
    public final FacebookLogin facebookLogin;

    public FacebookMeCallback(FacebookLogin facebookLogin) {
        this.facebookLogin =  facebookLogin;
    }
}
