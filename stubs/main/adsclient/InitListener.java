package adsclient;

import com.google.android.gms.ads.internal.client.c_2;

/** Stands in for the ads SDK's start-up listener: a() marks the manager started. */
public class InitListener {
    public final c_2 manager;

    public InitListener(c_2 manager) {
        this.manager = manager;
    }

    public void a() {
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
        }
    }
}
