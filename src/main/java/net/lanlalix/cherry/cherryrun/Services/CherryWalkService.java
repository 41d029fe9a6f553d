/*
 * Runs a foreground daily step counter on CherryWalkCounter and shows the count in an ongoing
 * notification with id 14, which opens WebActivity at "/chywlk". Start commands reset or fold
 * counts after a reboot and schedule an exact end alarm. When that alarm fires, endWalkReceiver
 * stops counting, stores a period from now to the next midnight and schedules the next end alarm,
 * which restarts the counter. Alongside this, a chain of ten-minute wake alarms runs, and leaving
 * idle mode calls BootHelper.resume. Each counter update refreshes the notification and may start
 * a reward push, using thresholds taken from resources and then from the server.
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

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import net.lanlalix.cherry.Activities.WebActivity;
import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiTask;

import stepstore.StepStore;

import util.AppPreferences;
import util.BootHelper;

import vd.CherryWalkCounter;


public class CherryWalkService extends Service implements Observer {

    // *** STATICS

    static public CherryWalkService instance;

    // *** FEATURES

    public AppPreferences settings;
    public CherryWalkCounter counter;
    public NotificationManager notificationManager = null;
    public AlarmManager alarmManager;
    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;
    public String title = "";
    /**
     * Step count seen at the previous update; a count below it is treated as a counter reset.
     */
    public int lastCount = 0;

    /**
     * Cleared when a reward push is started and set again once the count leaves the reward band,
     * so the following updates inside the same band do not push again.
     */
    public boolean rewardPushAllowed = true;
    /**
     * Pushes are considered for counts from rewardStepUnit up to, but not including,
     * rewardStepEnd. Both values are read from string resources on each start command and replaced
     * by positive server values.
     */
    public int rewardStepUnit = 0;
    public int rewardStepEnd = 0;

    public final Notification buildNotification(String pMessageTitle, String pMessageBody) {

        Intent notificationIntent = new Intent(this, WebActivity.class);
        notificationIntent.putExtra("title", pMessageTitle);
        notificationIntent.putExtra("body", pMessageBody);
        notificationIntent.putExtra("overridePath", "/chywlk");

        // Request code 0 with FLAG_UPDATE_CURRENT: each rebuild updates the same PendingIntent's
        // extras to the latest title and count.
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null);

        builder.setSmallIcon(R.mipmap.ic_launcher_updated);
        builder.setTicker(pMessageBody);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(pMessageTitle);
        builder.setContentText(pMessageBody);
        builder.setContentIntent(pi);
        builder.setOngoing(true);
        builder.setChannelId("CHERRY_WALK_CHANNEL_ID");
        long[] vibrate = { 0 };
        builder.setVibrate(vibrate);

        return builder.build();
    }


    @Override
    public void onCreate() {
        settings = new AppPreferences(this);
        counter = new CherryWalkCounter(this, "CherryWalk");
        counter.addObserver(this);

        instance = this;
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // The end and wake actions are registered as not exported; the idle receiver listens for
        // the platform's idle-mode change broadcast.
        ContextCompat.registerReceiver(this, endWalkReceiver, new IntentFilter("END_WALK_ALARAM"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, wakeReceiver, new IntentFilter("WAKE_WALK_ALARM"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        registerReceiver(idleReceiver, new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "CHERRY_WALK_CHANNEL_ID", "체리워크(걸음 측정)", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription( "Cherry Channel Desc" );
            notificationManager.createNotificationChannel(channel);
        }

        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 서버 API 조회하여 로컬 설정값 초기화
        rewardStepUnit = Integer.parseInt(getResources().getString(R.string.chywlk_reward_step_unit));
        rewardStepEnd = Integer.parseInt(getResources().getString(R.string.chywlk_reward_step_end));
        // run() is called directly, so WalkPropFetchTask executes on the current thread; its
        // handler later replaces the resource defaults just read.
        new Thread(new WalkPropFetchTask(this)).run();

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock object replaces any earlier one on every start command; it is acquired only
        // in scheduleWakeAlarm, ten minutes at a time.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cherry:cherryWalk");
        if (wakeLock.isHeld()) wakeLock.release();

        boolean booted = intent.getBooleanExtra("booted", false);
        if (booted) {
            // On a booted command, countReset stops and saves the counter; otherwise the count is
            // folded once, guarded by SP_walk_recounted.
            if (intent.getBooleanExtra("countReset", false)) {
                stopCounting();
            } else if (!settings.getBoolean(R.string.SP_walk_recounted, false)) {
                String.format("[CherryWalk] 폰리부트로 카운터 리셋! %d",
                              counter.walkStore.adjSteps);
                counter.walkStore.isAdjSteps = true;
                // Example: 7200 steps in finalSteps become adjSteps 7200, and begin, last and
                // final reset to 0, so getStepCount returns 0 - 0 + 7200 = 7200 plus any new
                // steps.
                counter.walkStore.adjSteps = counter.walkStore.finalSteps;
                counter.walkStore.finalSteps = 0;
                counter.walkStore.beginSteps = 0;
                counter.walkStore.lastSteps = 0;
                counter.walkStore.state = StepStore.STOPPED;
                counter.walkStore.save();
                counter.stop();
                settings.putBoolean(R.string.SP_walk_recounted, true);
            }
        }

        boolean started = intent.getBooleanExtra("started", false);
        // A started command with countReset also stops and saves the counter.
        if (started && intent.getBooleanExtra("countReset", false)) {
            stopCounting();
        }

        long endTime = intent.getLongExtra("endTime", 0);
        // Zero means no end time was sent; otherwise scheduleEndAlarm sets the end alarm, restarts
        // the wake chain and starts the counter.
        if (endTime != 0)  scheduleEndAlarm(endTime);

        // instance is set in onCreate, which runs before any start command, so this normally reads
        // the live count.
        int walkedSteps = instance != null ? getStepCount() : 0;
        String msg = "" + walkedSteps + "";
        Notification notification = buildNotification(title, msg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id 14 is shared with updateNotification, so later updates rewrite this foreground
            // notification.
            startForeground(14, notification);
        }

        // START_REDELIVER_INTENT restarts a killed service with the last intent, so its booted,
        // countReset and endTime extras are processed again.
        return Service.START_REDELIVER_INTENT;
    }

    // 슬립모드 해제 수신자
    public BroadcastReceiver idleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Leaving doze mode, where isDeviceIdleMode returns false, triggers BootHelper.resume
            // with the stored settings.
            if (intent.getAction() == PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED) {
                if (!powerManager.isDeviceIdleMode()) {
                    // 슬립모드 해제
                    BootHelper.resume(settings, context);
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("[CherryWalk] Not yet implemented");
    }

    @Override
    public void update(Observable observable, Object o) {

        // Every counter notification refreshes the displayed count before the reward logic runs.
        int walkedSteps = getStepCount();
        updateNotification(title, walkedSteps);

        if (lastCount > 0 && settings.getBoolean(R.string.SP_walk_recounted, false)) {
            settings.putBoolean(R.string.SP_walk_recounted, false);
        }

        // A count lower than last time, such as after stopCounting or a fold, only resyncs
        // lastCount and sends no push.
        if (lastCount > walkedSteps) {
            // 카운팅 리셋
            lastCount = walkedSteps;
            return;
        } else if (walkedSteps - lastCount > 0) {
            String walkRestarted = settings.getString(R.string.SP_walk_restarted, "");
            lastCount = walkedSteps;
            // Example with rewardStepUnit 1000 and rewardStepEnd 10000: the band width is 100, so
            // counts 1000-1099, 2000-2099 and so on up to 9099 qualify; 3050 qualifies (3050 %
            // 1000 = 50) and 3150 does not.
            if (rewardStepUnit <= walkedSteps && walkedSteps < rewardStepEnd) {
                int rewardStepUnitTenth = rewardStepUnit / 10;
                // A unit below 10 gives a tenth of 0, which is replaced by 10; with a unit of 5
                // every remainder (0-4) is below 10, so every count in range falls inside a band.
                if (rewardStepUnitTenth == 0) rewardStepUnitTenth = 10;
                if (walkedSteps % rewardStepUnit < rewardStepUnitTenth) {
                    if ("".equals(walkRestarted)) {
                        settings.putString(R.string.SP_walk_restarted, "");
                        return;
                    } else if ("".equals(walkRestarted)) {
                        return;
                    }
                    // Inside a band, a push starts only while rewardPushAllowed is set and the
                    // stored SP_walk_restarted value matches; clearing the flag first blocks
                    // repeats from later updates in the same band.
                    if (rewardPushAllowed) {
                        if ("".equals(settings.getString(R.string.SP_walk_restarted, ""))) {
                            rewardPushAllowed = false;
                            // run() executes the push task on the current thread; the request
                            // itself is handed to RewardPushResponseHandler.
                            new Thread(new WalkRewardPushTask(this)).run();
                        }
                    }
                    return;
                } else {
                    rewardPushAllowed = true; // 다시 push 가능
                    if ("".equals(walkRestarted)) {
                        return;
                    }
                }
            } else if ("".equals(walkRestarted)) {
                return;
            }
            settings.putString(R.string.SP_walk_restarted, "");
        }
    }

    public void updateNotification(String pTitle, int pCount) {

        // Positive counts are grouped with the default locale's NumberFormat, for example 12345 as
        // "12,345" in an English locale; zero and negative counts show "0".
        String msg = pCount > 0 ?
                NumberFormat.getInstance().format(pCount) : "0";
        msg += "";
        Notification notification = buildNotification(pTitle, msg);
        notificationManager.notify(14, notification);
    }

    public final void scheduleWakeAlarm() {

        // The timeout lets the lock lapse after ten minutes even if the release in wakeReceiver
        // does not run.
        wakeLock.acquire(1000*60*10); // 10분간 구동

        // Request code 11 and the WAKE_WALK_ALARM action identify this alarm, so scheduleEndAlarm
        // and onDestroy can cancel it with an equal PendingIntent.
        PendingIntent wakeAlarmIntent = PendingIntent.getBroadcast(
                this, 11, new Intent("WAKE_WALK_ALARM"), PendingIntent.FLAG_MUTABLE);

        Date now = new Date(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.MINUTE, 10);
        Date wakeDate = calendar.getTime();
        // Fires even in doze mode, ten minutes after now; for example, scheduling at 14:03 sets
        // the alarm for 14:13.
        alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                wakeDate.getTime(),
                wakeAlarmIntent);
    }

    // *** LOCAL RECEIVERS

    public BroadcastReceiver endWalkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() == "END_WALK_ALARAM") {

                // The counter is stopped and its state saved before the new period's dates are
                // written.
                stopCounting();

                Date endDateStart = new Date(System.currentTimeMillis());
                settings.putLong(R.string.SP_cherry_walk_start_date, endDateStart.getTime());

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDateStart);
                // Example: firing at 23:59:58 stores that instant as the start and 00:00:00.000 of
                // the next day as the end, then schedules the next end alarm for that midnight,
                // where the counter starts again.
                calendar.add(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date endDateEnd = calendar.getTime();
                settings.putLong(R.string.SP_cherry_walk_end_date, endDateEnd.getTime());
                // Shows 0 at once instead of waiting for the next counter update.
                updateNotification(title, 0);
                scheduleEndAlarm(endDateEnd.getTime());
            }
        }

    };

    public BroadcastReceiver wakeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() == "WAKE_WALK_ALARM") {

                // Rescheduling first takes the lock for another ten minutes and sets the next
                // alarm ten minutes ahead, forming a chain that runs until onDestroy cancels it;
                // the release afterwards drops the hold if one exists.
                scheduleWakeAlarm();
                if (!wakeLock.isHeld()) {
                    return;
                }
                wakeLock.release();
            }
        }
    };

    @Override
    public void onDestroy() {

        // release() on a lock that is not held throws, and the lock is taken only through
        // scheduleWakeAlarm, hence the check.
        if (wakeLock.isHeld()) wakeLock.release();

        counter.stop();
        CherryWalkService.instance = null;
        notificationManager.cancel(14);
        // The PendingIntents are rebuilt with the same request codes (10 and 11) and actions as
        // the scheduled ones, so cancel() matches and removes those alarms.
        PendingIntent endPi = PendingIntent.getBroadcast( this, 10, new Intent("END_WALK_ALARAM"), PendingIntent.FLAG_MUTABLE);
        alarmManager.cancel(endPi);
        PendingIntent wakePi = PendingIntent.getBroadcast( this, 11, new Intent("WAKE_WALK_ALARM"), PendingIntent.FLAG_MUTABLE);
        alarmManager.cancel(wakePi);
        // All three receivers registered in onCreate are unregistered here.
        unregisterReceiver(endWalkReceiver);
        unregisterReceiver(wakeReceiver);
        unregisterReceiver(idleReceiver);
        super.onDestroy();
    }

    // *** METHODS

    public class RewardConfigHandler extends ApiTask {

        public RewardConfigHandler(Context context) {
            super(context);
        }

        /**
         * Expects a JSON string such as
         * {"result":true,"data":{"rewardStepUnit":1000,"rewardStepEnd":10000}}. Only positive
         * values replace the current thresholds, so a missing key or 0 keeps the resource
         * defaults. A missing result or data entry, or text that does not parse, raises
         * JSONException, which is printed and leaves the fields unchanged.
         */
        @Override
        public void onPostExecute(Object result) {

            String strResult = (String)result;
            if (strResult != null) {
                JSONObject jsonResult = null;
                try {
                    jsonResult = new JSONObject(strResult);
                    if (jsonResult.getBoolean("result")) {
                        if (jsonResult.getJSONObject("data") != null) {
                            int rewardStepUnit = jsonResult.getJSONObject("data").has("rewardStepUnit") ? jsonResult.getJSONObject("data").getInt("rewardStepUnit") : 0;
                            int rewardStepEnd = jsonResult.getJSONObject("data").has("rewardStepEnd") ? jsonResult.getJSONObject("data").getInt("rewardStepEnd") : 0;
                            if (rewardStepUnit > 0) CherryWalkService.this.rewardStepUnit = rewardStepUnit;
                            if (rewardStepEnd > 0) CherryWalkService.this.rewardStepEnd = rewardStepEnd;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class RewardPushResponseHandler extends ApiTask {

        public RewardPushResponseHandler(Context context) {
            super(context);
        }

        @Override
        public void onPostExecute(Object result) {

            String strResult = (String)result;
        }
    }

    public int getStepCount() {

        // Example: beginSteps 1000, lastSteps 1800 and adjSteps 7200 with isAdjSteps give 800 +
        // 7200 = 8000; without isAdjSteps the result is 800. The long total is cast to int.
        long count = counter.walkStore.lastSteps - counter.walkStore.beginSteps;
        if (counter.walkStore.isAdjSteps) {
            count += counter.walkStore.adjSteps;
        }
        return (int)count;
    }

    public int stopCounting() {

        counter.stop();
        // The count is read after the first stop but before saveState, and that value is what gets
        // returned.
        int currentCount = getStepCount();
        // Synchronizing on the counter excludes other code locked on the same object while the
        // state is saved and running is cleared.
        synchronized (counter) {
            counter.stop();
            counter.saveState();
            counter.running = false;
        }
        return currentCount;
    }

    public final void scheduleEndAlarm(long triggerDate) {

        // 시련 종료 기능 구현
        PendingIntent endAlarmIntent = PendingIntent.getBroadcast(
                this, 10, new Intent("END_WALK_ALARAM"), PendingIntent.FLAG_MUTABLE);

        // Cancelling first leaves at most one pending end alarm with request code 10.
        alarmManager.cancel(endAlarmIntent);
        endAlarmIntent = PendingIntent.getBroadcast(
                this, 10, new Intent("END_WALK_ALARAM"), PendingIntent.FLAG_MUTABLE);

        alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerDate,
                endAlarmIntent);

        PendingIntent wakeAlarmIntent = PendingIntent.getBroadcast(
                this, 11, new Intent("WAKE_WALK_ALARM"), PendingIntent.FLAG_MUTABLE);

        // The wake chain is cancelled and restarted from this moment, then the counter starts, so
        // every scheduled end period begins with counting on.
        alarmManager.cancel(wakeAlarmIntent);

        scheduleWakeAlarm();
        counter.start();
    }

}
