/*
 * Runs a foreground step-counting session: the service owns a CherryRunCounter, observes it, and
 * shows the latest total in an ongoing notification with id 13. A start command with nonzero
 * endTime and destroyTime schedules two broadcasts, "endAlarm" to stop the counter and
 * "destroyAlarm" to stop the service, and then starts counting. The receiver built in the
 * constructor and registered in onCreate handles both broadcasts. After a reboot, the stored final
 * count is folded into an adjustment once, guarded by the SP_recounted preference, which update()
 * clears again. The static instance is set in onCreate and cleared in onDestroy.
 */
package net.lanlalix.cherry.cherryrun.Services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Observable;
import java.util.Observer;

import net.lanlalix.cherry.Activities.SplashActivity;
import net.lanlalix.cherry.e4netflavor.R;

import stepcounter.CherryRunCounter;

import stepstore.StepStore;

import util.AppPreferences;
import util.JsPrefs;

public class CherryRunService extends Service implements Observer {

    /**
     * Points at the live service between onCreate and onDestroy, and is null before and after.
     */
    static public CherryRunService instance;

    public AppPreferences settings;
    public JsPrefs prefs;
    public CherryRunCounter counter;
    public NotificationManager notificationManager = null;
    public PowerManager.WakeLock wakeLock;

    public BroadcastReceiver alarmReceiver;
    /**
     * Step total from the previous update; only once it is positive can update() clear the
     * SP_recounted flag.
     */
    public int lastCount = 0;
    public String serviceName;

    public CherryRunService() {

        notificationManager = null;
        lastCount = 0;

        // Built in the constructor so the same object can be registered for both actions in
        // onCreate and unregistered once in onDestroy. It reads counter and prefs, which are
        // assigned only in onCreate.
        alarmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction() == "endAlarm") {

                    counter.stop();
                }

                if (intent.getAction() == "destroyAlarm") {
                    prefs.editor.putString("", "");
                    prefs.editor.apply();
                    stopSelf();
                }
            }
        };
    }

    /**
     * Builds the ongoing notification on the CHERRY_RUN_CHANNEL_ID channel; tapping it opens
     * SplashActivity, and the vibrate pattern {0} holds only a zero delay with no vibration pulse.
     */
    public final Notification buildNotification(String pMessageTitle, String pMessageBody) {

        Intent i = new Intent(this, SplashActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null);

        builder.setSmallIcon(R.mipmap.ic_launcher_updated);
        builder.setTicker(pMessageBody);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(pMessageTitle);
        builder.setContentText(pMessageBody);
        builder.setContentIntent(pi);
        builder.setOngoing(true);
        builder.setChannelId("CHERRY_RUN_CHANNEL_ID");
        long[] vibrate = { 0 };
        builder.setVibrate(vibrate);

        return builder.build();
    }


    @Override
    public void onCreate() {

        instance = this;

        settings = new AppPreferences(this);
        counter = new CherryRunCounter(this, "CherryRun");
        counter.addObserver(this);

        // Both actions are registered as not exported, so broadcasts from other apps are not
        // delivered to the receiver; the alarm PendingIntents built in onStartCommand come from
        // this app.
        ContextCompat.registerReceiver(this, alarmReceiver, new IntentFilter("endAlarm"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, alarmReceiver, new IntentFilter("destroyAlarm"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        prefs = new JsPrefs(this);

        // An empty or missing cherryRunServiceName preference falls back to a built-in label,
        // which becomes the notification title.
        serviceName
            = prefs.preferences.getString("cherryRunServiceName", "").equals("") ?
            "기부 좋은날, 체리" : prefs.preferences.getString("cherryRunServiceName", "");

        // Notification channels exist only from Android O onward; low importance keeps the
        // frequently refreshed count quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                new NotificationChannel( "CHERRY_RUN_CHANNEL_ID", "스니커즈데이(걸음 측정)",
                                         NotificationManager.IMPORTANCE_LOW);
            channel.setDescription( "Cherry Channel Desc" );
            notificationManager.createNotificationChannel(channel);
        }

        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PowerManager powerManager =
            (PowerManager)getSystemService(Context.POWER_SERVICE);

        // a new start command's lock takes the place of the last one, which is let go
        if (wakeLock != null) wakeLock.release();
        wakeLock =
            powerManager.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK,
                    "cherry:cherryRun" );
        // acquire() without a timeout keeps the CPU awake until the next start command or
        // onDestroy releases the lock.
        wakeLock.acquire();

        long endTime = intent.getLongExtra("endTime", 0);
        long destroyTime = intent.getLongExtra("destroyTime", 0);

        // Both times must be nonzero; a command missing either one schedules nothing and leaves
        // the counter as it is.
        if (endTime != 0 && destroyTime != 0) {

            Intent endAlarmIntent = new Intent("endAlarm");

            AlarmManager endAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; set() lets newer
            // Android versions deliver the alarm somewhat late.
            endAlarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    endTime,
                    PendingIntent.getBroadcast(this,
                                               0,
                                               endAlarmIntent,
                            PendingIntent.FLAG_MUTABLE));

            Intent destroyAlarmIntent = new Intent("destroyAlarm");

            AlarmManager destroyAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

            // This alarm shares request code 0 with the end alarm, but its different action makes
            // it a separate PendingIntent, so both alarms stay scheduled.
            destroyAlarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    destroyTime,
                    PendingIntent.getBroadcast(this,
                                               0,
                                               destroyAlarmIntent,
                            PendingIntent.FLAG_MUTABLE));

            counter.start();

        }

        boolean booted = intent.getBooleanExtra("booted", false);
        if (booted) {
            // SP_recounted makes the reboot fold happen once; further booted commands before
            // update() clears the flag leave the store untouched.
            if (!settings.getBoolean(R.string.SP_recounted, false)) {
                String.format("CherryRun] 폰리부트로 카운터 리셋! %d",
                              counter.runStore.adjSteps);
                counter.runStore.isAdjSteps = true;
                // Example: with 5000 steps in finalSteps before the reboot, adjSteps becomes 5000
                // and the final, begin and last counts restart at 0, so the earlier total is
                // carried as an adjustment while counting starts afresh.
                counter.runStore.adjSteps = counter.runStore.finalSteps;
                counter.runStore.finalSteps = 0;
                counter.runStore.beginSteps = 0;
                counter.runStore.lastSteps = 0;
                counter.runStore.state = StepStore.STOPPED;
                counter.runStore.save();
                settings.putBoolean(R.string.SP_recounted, true);
            }
        }

        Notification notification = buildNotification(serviceName, "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The service is promoted to the foreground only on Android O and later; it shares id
            // 13 with the notifications posted in update(), so those replace this one.
            startForeground(13, notification);
        }

        // START_REDELIVER_INTENT makes the system restart a killed service with the last intent,
        // so its extras are read again.
        return Service.START_REDELIVER_INTENT;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void update(Observable o, Object arg) {

        // Only CherryRunCounter updates are handled; the local variable shadows the counter field.
        if (o instanceof CherryRunCounter) {
            CherryRunCounter counter = (CherryRunCounter)o;
            int count = (int)counter.runStore.getFinalSteps();
            // The flag is cleared only when lastCount was already positive, that is, on an update
            // after counting has moved past zero following the reboot fold.
            if (lastCount > 0 && settings.getBoolean(R.string.SP_recounted, false)) {
                settings.putBoolean(R.string.SP_recounted, false);
            }
            lastCount = count;
            Notification notification = buildNotification(serviceName, "" + count);
            // Reposting id 13 replaces the foreground notification's text with the new total.
            notificationManager.notify(13, notification);
        }

    }


    @Override
    public void onDestroy() {

        // Releases the lock taken by the last start command before the counter is stopped and the
        // receiver removed.
        wakeLock.release();

        counter.stop();
        instance = null;
        unregisterReceiver(alarmReceiver);
        notificationManager.cancel(13);
        super.onDestroy();
    }

}
