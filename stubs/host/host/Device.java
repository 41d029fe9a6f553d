// The start's host: plays the device around the app under Robolectric. It launches activities and services the
// way the system would (including the ones the app starts itself, and results back to the one that asked),
// fires due alarms, and reports what the app did. The start (Session) and the tests drive the app through it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    /** Live activities, the top one last. */
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** Intents the app started that no component of the app takes (browser, store, share …). */
    public final List<Intent> outside = new ArrayList<>();
    private final Consumer<String> out;
    private int toasts, dialogs, logged, reported;
    private final List<String> seenNotifications = new ArrayList<>();

    public Device(Consumer<String> out) {
        this.out = out;
        // background tasks run at once, so that each step ends with the app's answer to it
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the device's key store, where the wallet keeps its key pair
        devicekeystore.AndroidKeyStoreStandIn.install();
        // an installed app is signed: its package carries a signing certificate
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("3082")};
        RecordingWebView.log.clear();
        // the device's step counter and step detector sensors: the step services listen to the first, the page asks for the second
        org.robolectric.shadows.ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Starts the launcher activity, as the home screen does. */
    public void launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent, null, -1);
        settle();
    }

    /** Hands an intent to the system as another app would (a link, a notification tap …). */
    public void open(Intent intent) {
        if (intent.getComponent() == null) intent.setPackage(app.getPackageName());
        start(intent, null, -1);
        settle();
    }

    /** Runs everything the app has queued, launches what it started, and reports what changed. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            drainSignInSdk();
            drainAnalyticsSdk();
            boolean moved = false;
            // the requests for a result are kept for the whole app: the screen in front is the one that asked
            ShadowActivity.IntentForResult forResult = activities.isEmpty() ? null
                    : shadowOf(top()).getNextStartedActivityForResult();
            if (forResult != null) {
                start(forResult.intent, activities.get(activities.size() - 1), forResult.requestCode);
                moved = true;
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                start(started, null, -1);
                moved = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                moved = true;
            }
            Intent stopped = shadowOf(app).getNextStoppedService();
            if (stopped != null) {
                stopService(stopped.getComponent());
                moved = true;
            }
            for (ServiceController<? extends Service> c : new ArrayList<>(services.values())) {
                if (shadowOf(c.get()).isStoppedBySelf()) {
                    stopService(new ComponentName(app, c.get().getClass()));
                    moved = true;
                }
            }
            moved |= finishActivities();
            if (!moved && shadowOf(Looper.getMainLooper()).isIdle()) break;
        }
        report();
    }

    /** The Kakao SDKs run their requests on threads of their own: wait for the ones queued, as for AsyncTasks. */
    private static void drainSignInSdk() {
        try {
            gb.b_2.c.b.a.submit(() -> { }).get();
            ((kakaorequest.ExecutorRequestRunner) kakaoshare.ShareClient.instance.requestRunner).executorHolder.a
                    .submit(() -> { }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The analytics SDK turns activity starts into opens on a thread of its own: wait for what it has queued. */
    private static void drainAnalyticsSdk() {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        io.selvedex.sdk.configuration.CoreWrapper.runInBackGroundInOrder(done::countDown);
        try {
            if (!done.await(20, java.util.concurrent.TimeUnit.SECONDS)) throw new IllegalStateException("analytics SDK busy");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private final Map<ActivityController<? extends Activity>, Object[]> callers = new LinkedHashMap<>();

    /** Activities paused under the one in front. */
    private final java.util.Set<Activity> paused = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    private final Map<Intent, Boolean> handled = new java.util.IdentityHashMap<>();
    /** The activity that asked, for each outside intent started for a result. */
    private final Map<Intent, Activity> askers = new java.util.IdentityHashMap<>();

    private void start(Intent intent, ActivityController<? extends Activity> caller, int requestCode) {
        if (handled.put(intent, true) != null) return;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            out.accept("asks for permissions: " + java.util.Arrays.toString(
                    intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName()) && !isOwn(component)) {
            outside.add(intent);
            if (caller != null) askers.put(intent, caller.get());
            out.accept("outside the app: " + intent + describeExtras(intent));
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            for (ActivityController<? extends Activity> c : activities) {
                if (c.get().getClass() == type && isSingleTask(component)) {
                    // singleTask: the activities above it finish, and it gets the intent
                    while (top() != c.get()) finish(activities.get(activities.size() - 1));
                    c.newIntent(intent);
                    out.accept("new intent to " + type.getSimpleName() + ": " + intent.getData());
                    return;
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (caller != null) callers.put(controller, new Object[]{caller, requestCode, intent});
            Activity below = top();
            // the screen in front pauses before the new one comes up
            if (below != null && paused.add(below)) activities.get(activities.size() - 1).pause();
            activities.add(controller);
            controller.setup();
            if (below != null && !below.isFinishing()) shadowOf(below).getNextStartedActivity();
            out.accept("activity: " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            out.accept("no such activity: " + component.getClassName());
        }
    }

    private boolean isOwn(ComponentName component) {
        try {
            app.getPackageManager().getActivityInfo(new ComponentName(app.getPackageName(), component.getClassName()), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isSingleTask(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(
                    new ComponentName(app.getPackageName(), component.getClassName()), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean finishActivities() {
        boolean moved = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            if (TaskActivity.finishedAffinity.remove(c.get())) {
                // finishAffinity: the screens below it in the task end with it
                for (ActivityController<? extends Activity> below : new ArrayList<>(activities.subList(0, activities.indexOf(c)))) {
                    finish(below);
                }
            }
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                finish(c);
                moved = true;
            }
        }
        return moved;
    }

    private void finish(ActivityController<? extends Activity> c) {
        Activity activity = c.get();
        activities.remove(c);
        if (!activity.isDestroyed()) (paused.remove(activity) ? c : c.pause()).stop().destroy();
        out.accept("finished: " + activity.getClass().getSimpleName());
        Object[] caller = callers.remove(c);
        if (caller != null) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> to = (ActivityController<? extends Activity>) caller[0];
            if (activities.contains(to)) {
                ShadowActivity sa = shadowOf(activity);
                shadowOf(to.get()).receiveResult((Intent) caller[2], sa.getResultCode(), sa.getResultIntent());
            }
        }
        if (!activities.isEmpty() && activities.get(activities.size() - 1).get() != null) {
            Activity top = top();
            if (!top.isFinishing() && paused.remove(top)) activities.get(activities.size() - 1).resume();
        }
    }

    /** The activities' shadow (robolectric.properties names it): keeps the ones that called finishAffinity. */
    @org.robolectric.annotation.Implements(Activity.class)
    public static class TaskActivity extends ShadowActivity {
        static final java.util.Set<Activity> finishedAffinity =
                java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

        @org.robolectric.annotation.Implementation
        @Override
        protected void finishAffinity() {
            finishedAffinity.add(realActivity);
            super.finishAffinity();
        }
    }

    /** The user presses a button (AlertDialog.BUTTON_POSITIVE, _NEGATIVE …) of the newest dialog. */
    public void pressDialog(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /** The user answers the top activity's permission request: all granted, or all denied. */
    public void answerPermissions(boolean grant) {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null) {
            out.accept("no permission request");
            return;
        }
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        // the system's answer ends the request in flight, so the screen may ask again
        org.robolectric.util.ReflectionHelpers.setField(top, "mHasCurrentPermissionsRequest", false);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The camera sees a QR code of this text: the capture screen on top looks at it, as it does on resume. */
    public void scan(String text) throws Exception {
        if (!(top() instanceof com.journeyapps.barcodescanner.CaptureActivity)) {
            out.accept("no scan screen");
            return;
        }
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? 0xff000000 : 0xffffffff;
        }
        com.journeyapps.barcodescanner.CaptureActivity.cameraImage = android.graphics.Bitmap.createBitmap(
                pixels, matrix.getWidth(), matrix.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        try {
            activities.get(activities.size() - 1).pause().resume();
            settle();
        } finally {
            com.journeyapps.barcodescanner.CaptureActivity.cameraImage = null;
        }
    }

    /** The user picks this picture in the gallery that the newest ACTION_GET_CONTENT request opened (itself or
     *  through a chooser). */
    public void pick(android.net.Uri picture) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent request = outside.get(i);
            Activity asker = askers.get(request);
            Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction())
                    ? request.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : request;
            if (asked != null && Intent.ACTION_GET_CONTENT.equals(asked.getAction()) && asker != null && !asker.isDestroyed()) {
                askers.remove(request);
                shadowOf(asker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
                settle();
                return;
            }
        }
        out.accept("no pick request");
    }

    /** The back key on a screen of another app that the screen on top opened for a result and that is still up
     *  (the newest one): it closes, and the screen that asked gets RESULT_CANCELED. False when there is none. */
    public boolean closeOutside() {
        Intent request = outside.isEmpty() ? null : outside.get(outside.size() - 1);
        if (request == null || top() == null || askers.get(request) != top()) return false;
        askers.remove(request);
        out.accept("closed: " + request.getAction());
        shadowOf(top()).receiveResult(request, Activity.RESULT_CANCELED, null);
        settle();
        return true;
    }

    /** The user taps the page's file input: the web engine asks the app's WebChromeClient for a chooser, with a
     *  callback that reports what the page receives. */
    public void tapFileInput() {
        WebView web = webView();
        web.getWebChromeClient().onShowFileChooser(web, files -> out.accept("the page's file input got: "
                + (files == null ? "nothing" : java.util.Arrays.toString(files))), new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            }
        });
        settle();
    }

    /** The web engine reports that the page on screen failed to load (an error code and its description), to the
     *  app's WebViewClient as the engine does: a failed request of the main frame. */
    public void failLoad(int code, String description) {
        WebView web = webView();
        android.net.Uri url = android.net.Uri.parse(web.getUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }, new android.webkit.WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return description; }
        });
        settle();
    }

    /** Real time passes while the device settles, so that work on the app's and its SDKs' threads ends. */
    public void waitFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            settle();
        }
    }

    public ServiceController<? extends Service> startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        try {
            if (controller == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                controller = Robolectric.buildService(type, intent).create();
                services.put(name, controller);
                out.accept("service started: " + type.getSimpleName());
            }
            controller.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            out.accept("no such service: " + name);
        }
        return controller;
    }

    private void stopService(ComponentName component) {
        ServiceController<? extends Service> controller = component == null ? null : services.remove(component.getClassName());
        if (controller != null) {
            controller.destroy();
            out.accept("service stopped: " + controller.get().getClass().getSimpleName());
        }
    }

    private final List<String> registered = new ArrayList<>();

    /** Sends a broadcast from the system (boot, package replaced …) to the app's receivers, the manifest's too. */
    public void broadcast(Intent intent) {
        intent.setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            String key = info.activityInfo.name + " " + intent.getAction();
            if (registered.contains(key)) continue;
            registered.add(key);
            try {
                app.registerReceiver((android.content.BroadcastReceiver) Class.forName(info.activityInfo.name)
                        .getDeclaredConstructor().newInstance(), new android.content.IntentFilter(intent.getAction()),
                        Context.RECEIVER_EXPORTED);
            } catch (ReflectiveOperationException e) {
                out.accept("no such receiver: " + info.activityInfo.name);
            }
        }
        app.sendBroadcast(intent);
        settle();
    }

    /** When each alarm falls due on the device's clock (SystemClock's, which advance moves). */
    private final Map<ShadowAlarmManager.ScheduledAlarm, Long> due = new java.util.IdentityHashMap<>();

    /**
     * Moves the clock on, firing the alarms that fall due on the way. The app reads the wall clock
     * (System.currentTimeMillis), which stays with the host's: an alarm falls due as long after the host sees it set
     * as it was set ahead of the wall clock, so that an alarm the app sets again when it fires falls due later.
     */
    public void advance(long millis) {
        long end = SystemClock.elapsedRealtime() + millis;
        ShadowAlarmManager shadow = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        while (true) {
            List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadow.getScheduledAlarms();
            due.keySet().removeIf(a -> scheduled.stream().noneMatch(x -> x == a));
            ShadowAlarmManager.ScheduledAlarm next = null;
            for (ShadowAlarmManager.ScheduledAlarm a : scheduled) {
                long at = due.computeIfAbsent(a, x -> SystemClock.elapsedRealtime() + x.triggerAtTime
                        - (x.type == AlarmManager.RTC || x.type == AlarmManager.RTC_WAKEUP ? System.currentTimeMillis()
                        : SystemClock.elapsedRealtime()));
                if (at <= end && (next == null || at < due.get(next))) next = a;
            }
            long now = SystemClock.elapsedRealtime();
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, end - now)));
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, due.get(next) - now)));
            shadow.fireAlarm(next);
            out.accept("alarm fired: " + (next.operation != null ? shadowOf(next.operation).getSavedIntent() : "listener"));
            settle();
        }
        settle();
    }

    /** The app's push service, as the manifest names it for com.google.firebase.MESSAGING_EVENT. */
    public com.google.firebase.messaging.FirebaseMessagingService messagingService() throws ReflectiveOperationException {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
        return (com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService(type).create().get();
    }

    /** The push service delivers a message: data values, and a notification when title or body is given. */
    public void push(Map<String, String> data, String title, String body) throws ReflectiveOperationException {
        // the push service's broadcast reaches the app's own receivers for it too (an SDK's push receiver)
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE");
        data.forEach(receive::putExtra);
        broadcast(receive);
        messagingService().onMessageReceived(new com.google.firebase.messaging.RemoteMessage("push", data, title, body));
        settle();
    }

    /** The step counter sensor reports the steps walked since the device booted. */
    public void steps(long total) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{total}).setTimestamp(System.nanoTime()).build(), sensor);
        settle();
    }

    /** The user taps the full-screen ad on screen ("ad") or its close button ("close"): the AdMob stand-in's
     *  dialog, or else the TNK popup in its window over the activity. */
    public void pressAd(String part) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view;
        if (dialog != null && dialog.isShowing() && !(dialog instanceof android.app.AlertDialog)) {
            ViewGroup frame = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            view = frame.getChildAt(part.equals("close") ? 1 : 0);
        } else {
            com.tnkfactory.ad.pub.adview.ClosablePopupView popup = null;
            ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
            for (View window : windows.getViews()) {
                if (popup == null) popup = find(window, com.tnkfactory.ad.pub.adview.ClosablePopupView.class);
            }
            view = popup == null ? null : popup.contentView.getView(part);
        }
        if (view == null) {
            out.accept("no ad on screen");
            return;
        }
        view.performClick();
        settle();
    }

    /** The account that the sign-in services answer the next log-ins with; a null id: the user cancels them. */
    public void signIn(String id, String email, String token, String photoUrl) {
        standin.SignInAnswer.id = id;
        standin.SignInAnswer.email = email;
        standin.SignInAnswer.token = token;
        standin.SignInAnswer.photoUrl = photoUrl;
        standin.SignInAnswer.cancel = id == null;
        standin.SignInAnswer.error = null;
    }

    /** The user answers the fingerprint prompt on screen: match, nomatch, error or cancel. */
    public void finger(String answer) {
        androidx.biometric.BiometricFragment prompt = androidx.biometric.BiometricFragment.showing;
        if (prompt == null) {
            out.accept("no fingerprint prompt");
            return;
        }
        switch (answer) {
            case "match": prompt.match(); break;
            case "nomatch": prompt.noMatch(); break;
            case "error": prompt.error(androidx.biometric.BiometricPrompt.ERROR_LOCKOUT, null); break;
            default: prompt.cancel();
        }
        settle();
    }

    /** The JS bridge object that the app added to the top activity's WebView under this name. */
    public Object bridge(String name) {
        WebView web = webView();
        return web == null ? null : shadowOf(web).getJavascriptInterface(name);
    }

    /** Calls a method of a JS bridge the way the page does: by name, with the page's values. */
    public Object call(String bridgeName, String method, String... args) throws Exception {
        Object bridge = bridge(bridgeName);
        if (bridge == null) throw new IllegalStateException("no bridge " + bridgeName + " on " + top());
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(method) || m.getParameterCount() != args.length) continue;
            Object[] values = new Object[args.length];
            Class<?>[] types = m.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                        : types[i] == long.class ? Long.valueOf(args[i])
                        : types[i] == boolean.class ? Boolean.valueOf(args[i])
                        : types[i] == double.class ? Double.valueOf(args[i]) : args[i];
            }
            Object result = m.invoke(bridge, values);
            settle();
            return result;
        }
        throw new NoSuchMethodException(method + " with " + args.length + " arguments");
    }

    public WebView webView() {
        Activity top = top();
        return top == null ? null : find(top.getWindow().getDecorView(), WebView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** URLs and scripts that WebViews got since the last call. */
    public List<String> web() {
        synchronized (RecordingWebView.log) {
            List<String> fresh = new ArrayList<>(RecordingWebView.log.subList(logged, RecordingWebView.log.size()));
            logged = RecordingWebView.log.size();
            return fresh;
        }
    }

    public List<Notification> notifications() {
        List<Notification> list = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification n : manager.getActiveNotifications()) list.add(new Notification(n));
        return list;
    }

    /** A notification as the user sees it. */
    public static class Notification {
        public final int id;
        public final String title, text;
        public final PendingIntent tap;

        Notification(StatusBarNotification n) {
            id = n.getId();
            CharSequence t = n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
            CharSequence x = n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            title = t == null ? "" : t.toString();
            text = x == null ? "" : x.toString();
            tap = n.getNotification().contentIntent;
        }

        @Override
        public String toString() {
            return "#" + id + " " + title + ": " + text;
        }
    }

    /** Taps a notification: sends its content intent, as the status bar does. */
    public void tap(Notification n) throws Exception {
        Intent intent = shadowOf(n.tap).getSavedIntent();
        if (n.tap.isActivity()) open(new Intent(intent)); else broadcast(new Intent(intent));
    }

    private void report() {
        synchronized (RecordingWebView.log) {
            for (String line : RecordingWebView.log.subList(reported, RecordingWebView.log.size())) out.accept("web " + line);
            reported = RecordingWebView.log.size();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.accept("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = dialogs; i < shown.size(); i++) {
            out.accept("dialog: " + describe(shown.get(i)));
        }
        dialogs = shown.size();
        for (Notification n : notifications()) {
            String line = n.toString();
            if (!seenNotifications.contains(line)) {
                seenNotifications.add(line);
                out.accept("notification " + line);
            }
        }
    }

    public static String describe(Dialog dialog) {
        if (dialog instanceof android.app.AlertDialog) {
            android.app.AlertDialog alert = (android.app.AlertDialog) dialog;
            StringBuilder b = new StringBuilder();
            CharSequence message = shadowOf(alert).getMessage();
            if (message != null) b.append(message);
            for (int which : new int[]{android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEGATIVE}) {
                if (alert.getButton(which) != null && alert.getButton(which).getText().length() > 0) {
                    b.append(" [").append(alert.getButton(which).getText()).append("]");
                }
            }
            return b.toString();
        }
        return dialog.getClass().getSimpleName() + (dialog.isShowing() ? " (showing)" : "");
    }

    private static String describeExtras(Intent intent) {
        return intent.getExtras() == null ? "" : " " + intent.getExtras();
    }

    /**
     * The system ends the app's process while it is in the background, once its background work is done; the next
     * launch starts a new one: the activities and services are gone and the statics a process start sets begin anew.
     */
    public void endProcess() throws Exception {
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (!c.get().isDestroyed()) (paused.remove(c.get()) ? c : c.pause()).stop();
        }
        activities.clear();
        services.clear();
        java.lang.reflect.Field field = io.selvedex.sdk.configuration.CoreWrapper.class.getDeclaredField("poolExecutor");
        field.setAccessible(true);
        java.util.concurrent.ExecutorService analytics = (java.util.concurrent.ExecutorService) field.get(null);
        new FreshProcess().onSetupApplicationState();
        if (analytics != null) analytics.awaitTermination(20, java.util.concurrent.TimeUnit.SECONDS);
        app.onCreate();
        out.accept("process ended");
    }

    /** The user types on the keyboard that is up: each character goes into the focused field through the
     *  keyboard's input connection, one key at a time. */
    public void type(String text) {
        View field = top() == null ? null : top().getWindow().getDecorView().findFocus();
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (field == null || !shadowOf(keyboard).isSoftInputVisible()) {
            out.accept("no keyboard up");
            return;
        }
        android.view.inputmethod.InputConnection connection =
                field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        for (char c : text.toCharArray()) {
            connection.commitText(String.valueOf(c), 1);
            settle();
        }
    }

    private long downloads;

    /** The system's download manager fetches the downloads queued since the last call into their destination
     *  files and announces each end (ACTION_DOWNLOAD_COMPLETE): successful on an HTTP 200, failed otherwise. */
    public void completeDownloads() {
        android.app.DownloadManager manager = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        for (; downloads < shadowOf(manager).getRequestCount(); downloads++) {
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request =
                    shadowOf(shadowOf(manager).getRequest(downloads));
            int status = android.app.DownloadManager.STATUS_FAILED;
            try {
                java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(request.getUri().toString())
                        .openConnection();
                if (http.getResponseCode() == 200) {
                    try (java.io.InputStream in = http.getInputStream()) {
                        java.nio.file.Files.copy(in, new java.io.File(request.getDestination().getPath()).toPath(),
                                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                    status = android.app.DownloadManager.STATUS_SUCCESSFUL;
                }
            } catch (java.io.IOException e) {
                out.accept("download failed: " + e);
            }
            request.setStatus(status);
            out.accept("download " + request.getUri() + " -> " + request.getDestination().getPath()
                    + (status == android.app.DownloadManager.STATUS_SUCCESSFUL ? ": done" : ": failed"));
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, downloads));
        }
        settle();
    }
}
