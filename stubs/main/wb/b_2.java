// Stands in for the Naver log-in SDK's token store (kept in memory): a_2 are its keys, a() reads and
// e() writes a key.
package wb;

import android.content.Context;

public class b_2 {
    public static wb.a_2 loginState = wb.a_2.NONE;

    public b_2(Context context) {
    }

    public void a(wb.a_2 state) {
        loginState = state;
    }

    public enum a_2 {
        CLIENT_ID, CLIENT_SECRET, CLIENT_NAME, CALLBACK_URL, ACCESS_TOKEN, REFRESH_TOKEN, EXPIRES_AT, TOKEN_TYPE,
        LAST_ERROR_CODE, LAST_ERROR_DESC;

        private Object value;

        public Object a() {
            return value;
        }

        public void e(Object value) {
            this.value = value;
        }
    }
}
