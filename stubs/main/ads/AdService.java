package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stands in for the AdMob ad service. A load is answered on the main thread with an ad, or with a
 * "No fill." error for the unit ids it is told have none (noFill). A shown ad is a full-screen
 * dialog: showed and impression at once, clicked on a tap on the ad, dismissed by its close
 * button; a rewarded ad gives its reward after 5 s on screen.
 */
public class AdService {
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();
    public static volatile boolean initialized;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void load(String unitId, Runnable loaded, Consumer<n4.j_2> failed) {
        main.post(() -> {
            if (unitId == null || noFill.contains(unitId)) {
                failed.accept(new n4.j_2(3, "No fill."));
            } else {
                loaded.run();
            }
        });
    }

    public static void show(Activity activity, String unitId, k.c_2 callback, Runnable reward) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) callback.e(new n4.a_2(1, "The ad can not be shown when app is not in foreground."));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("Test ad " + unitId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1E88E5);
        ad.setOnClickListener(v -> {
            if (callback != null) callback.c();
        });
        Button close = new Button(activity);
        close.setText("X");
        close.setOnClickListener(v -> dialog.dismiss());
        frame.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(frame);
        dialog.setOnDismissListener(d -> {
            if (reward != null) main.removeCallbacks(reward);
            if (callback != null) callback.d();
        });
        dialog.show();
        if (callback != null) {
            callback.g();
            callback.f();
        }
        if (reward != null) main.postDelayed(reward, 5000);
    }
}
