package n4;

import android.os.Bundle;

/** Stands in for the AdMob API's AdRequest (a) and its Builder (a_2); the request's extras. */
public class e_2 {
    public final Bundle a;

    public e_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public final Bundle a = new Bundle();
    }
}
