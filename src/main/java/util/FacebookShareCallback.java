package util;

import android.util.Log;

import y2.j_2;
import y2.l_2;

/**
 * The Facebook link share's result callback: it logs how the share ended.
 */
public class FacebookShareCallback implements j_2 {
    @Override
    public void c(Object result) {
        Log.i("FacebookShare", "shared");
    }

    @Override
    public void b() {
        Log.i("FacebookShare", "cancelled");
    }

    @Override
    public void a(l_2 exception) {
        Log.w("FacebookShare", exception);
    }
}
