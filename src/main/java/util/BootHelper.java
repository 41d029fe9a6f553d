package util;

import android.content.Context;
import android.content.Intent;

import net.lanlalix.cherry.cherryrun.Services.CherryRunService;
import net.lanlalix.cherry.cherryrun.Services.CherryWalkService;
import net.lanlalix.cherry.e4netflavor.R;

import network.ApiTask;

// Brings the step services back after a reboot, an app update or the end of Doze.
public class BootHelper {

    /** The walk and run services that were on start again, told that the device rebooted (their counts carry over),
     *  with their end times, whose alarms the reboot cleared. */
    public static void resetBootState(AppPreferences prefs, Context context) {
        long now = System.currentTimeMillis();
        if (prefs.getBoolean(R.string.SP_cherry_walk_status, false)) {
            Intent walk = new Intent(context, CherryWalkService.class).putExtra("booted", true);
            long walkEnd = prefs.getLong(R.string.SP_cherry_walk_end_date, 0L);
            if (walkEnd > 0L && now >= walkEnd) {
                walk.putExtra("countReset", true);
            }
            // the day's end alarm is set again, and with it the counter listens again
            walk.putExtra("endTime", walkEnd);
            context.startForegroundService(walk);
        }
        long runEnd = prefs.getLong(R.string.SP_cherry_run_end_date, 0L);
        long runDestroy = prefs.getLong(R.string.SP_cherry_run_destroy_date, 0L);
        if (prefs.getBoolean(R.string.SP_cherry_run_status, false) && now < runEnd && now < runDestroy) {
            context.startForegroundService(new Intent(context, CherryRunService.class).putExtra("booted", true)
                    .putExtra("endTime", runEnd).putExtra("destroyTime", runDestroy));
        }
    }

    /** Out of Doze: the walk count goes on if it is on and its counter stopped. */
    public static void resume(AppPreferences prefs, Context context) {
        CherryWalkService service = CherryWalkService.instance;
        if (prefs.getBoolean(R.string.SP_cherry_walk_status, false) && service != null && !service.counter.running) {
            service.counter.start();
        }
    }

    /** Sends a pending request to the server; the answer is not needed. */
    public static class SendRequestTask extends ApiTask {
        public final AppPreferences prefs;

        public SendRequestTask(Context context, AppPreferences prefs) {
            super(context);
            this.prefs = prefs;
        }
    }
}
