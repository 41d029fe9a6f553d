// Stands in for the Facebook SDK's log-in manager under its public name (the same manager as p_2).
package com.facebook.login;

public class LoginManager {
    public static p_2 getInstance() {
        return p_2.b();
    }
}
