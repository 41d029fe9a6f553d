// Stands in for Play services' main-thread executor (obfuscated name).
package p6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
