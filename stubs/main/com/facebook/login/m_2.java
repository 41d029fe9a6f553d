// Stands in for the Facebook SDK's log-in request holder: d_2 a request with its permissions.
package com.facebook.login;

import java.util.Collection;

public class m_2 {
    public static class d_2 {
        public final Collection<String> a;

        public d_2(Collection<String> permissions) {
            a = permissions;
        }
    }
}
