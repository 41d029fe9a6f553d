package adsclient;

import android.content.Context;

import com.google.android.gms.ads.internal.client.c_2;

/** Stands in for the ads SDK's start-up task (mode 0 background thread, 1 start-up executor). */
public class InitRunnable implements Runnable {
    public final c_2 manager;
    public final Context context;
    public final Object listener;
    public final int mode;

    public InitRunnable(c_2 manager, Context context, Object listener, int mode) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        manager.c(context);
    }
}
