/*
 * Launch screen that starts SDKs and background lookups, then decides whether the app may go on.
 * onCreate initializes SDKs, saves the public IP through IpLookupTask, and reads deep-link extras
 * into fields. It also plays the splash GIF once, records missing permissions, creates the
 * notification channel and last sends the version check. VersionCheckTask's result picks the next
 * step: quit after a delay when there is no response, a non-dismissable update dialog for an
 * outdated version, or otherwise a token fetch or a delayed SplashStartRunnable. startWebActivity
 * builds the WebActivity intent from saved preferences plus the deep-link fields that onCreate
 * filled in.
 */
package net.lanlalix.cherry.Activities;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import ads.AdExecutors;
import app.ads.bridge.AdFeatureFlags;
import ads.AdsLog;
import ads.InitFlags;
import app.ads.bridge.OfflineServiceFactory;

import adsclient.AdsFlagsHolder;
import adsclient.InitListener;
import adsclient.InitRunnable;

import base.BaseActivity;

import cachekey.Key;

import checks.Preconditions;

import com.bumptech.glide.load.DataSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.igaworks.v2.core.application.AbxActivityHelper;

import util.AppPreferences;

import compat.PermissionHelper;

import engine.LoadException;

import gif.GifDrawable;
import gif.GifFrameLoader;

import http.HttpRequestTask;

import imageloader.ImageLoader;
import imageloader.LoaderContext;
import imageloader.RequestBuilder;
import imageloader.RequestManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONObject;

import pkg.PackageInfoHelper;

import request.BaseRequestOptions;
import request.RequestListener;
import request.RequestOptions;

import signature.AppVersionSignature;
import signature.ObjectKey;

import splash.SplashStartRunnable;

import target.BitmapImageTarget;
import target.DrawableImageTarget;
import target.ImageTarget;
import target.Target;

import transform.CenterCrop;
import transform.CenterInside;
import transform.FitCenter;
import transform.ScaleStrategy;

import util.CallbackExecutors;
import util.Threads;

public class SplashActivity extends BaseActivity {

    /**
     * Used only on the branch where a token is already saved, before SplashStartRunnable runs.
     */
    public long splashDelayMs = 2800;        // 초기로딩때 보여주는 다음화면 일시지연 호출 - 1초 == 1000

    /**
     * Set from the launch intent in onCreate and copied into the WebActivity intent by
     * startWebActivity; when both extras are present, only the URL is taken.
     */
    public String deepLinkPath, deepLinkUrl;
    public boolean hasDeepLink;

    public String versionCheckUrl;

    /**
     * Those of the required permissions that were not granted when onCreate ran.
     */
    public String[] missingPermissions;

    public AppPreferences prefs;

    /**
     * Fetches the public IP as plain text on a background thread and saves it from the main
     * thread.
     */
    public class IpLookupTask extends AsyncTask<String, Void, String> {

        //사용자 공인IP 확인
        @Override
        public String doInBackground(String... strings) {
            String ip = "";
            // The \A delimiter makes next() return the whole response body as one token; after an
            // IOException ip stays empty and that empty string is still saved.
            try (Scanner s = new Scanner(new URL("https://api.ipify.org").openStream(), "UTF-8").useDelimiter("\\A")) {
                ip = s.next();
                System.out.println("My current IP address is " + ip);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ip;
        }

        @Override
        public void onPostExecute(String ip) {
            super.onPostExecute(ip);

            // prefs is created in onCreate before this task starts, so it is set by the time this
            // runs.
            prefs.putString(R.string.SP_public_ip, ip);
        }
    }

    /**
     * Receives the version-check response from HttpRequestTask and chooses the next step of the
     * launch.
     */
    public class VersionCheckTask extends HttpRequestTask {

        public VersionCheckTask(Context context) {
            super(context);
        }

        // 이 작업을 실행한 SplashActivity
        public final SplashActivity activity = SplashActivity.this;

        /**
         * Returns the same enclosing activity as the activity field; DelayedFinish and
         * DialogClickListener reach the activity through this method.
         */
        public SplashActivity getActivity() {
            return SplashActivity.this;
        }

        @Override
        public void onPostExecute(Object o) {
            String s = (String) o;
            // A null body is treated as no connection: the toast is shown and DelayedFinish closes
            // the app 4000 ms later, so no other screen opens.
            if(s == null) {
                Toast.makeText(SplashActivity.this, "인터넷 연결상태를 확인해주세요", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new DelayedFinish(this), 4000);
            } else {
                // This default message is kept when msg is missing or the body isn't JSON.
                String msg = "서비스 개선을 위해 앱 업데이트가 필요합니다.\n업데이트 후 이용해 주세요";
                boolean result = false;
                // Fields are read in order, so an exception stops at the first bad field. For
                // example, with {"result":true} the result is already true when getString("msg")
                // throws, so the update dialog shows the default text. A body that isn't JSON
                // leaves result false, and the launch carries on as if the app were up to date.
                try {
                    JSONObject jObject = new JSONObject(s);

                    result = jObject.getBoolean("result");
                    msg = jObject.getString("msg");

                    // unityStart is optional and written only when present, so a value saved
                    // earlier survives a response that leaves it out.
                    if(jObject.has("unityStart")) {
                        prefs.putBoolean(R.string.SP_unity_start, jObject.getBoolean("unityStart"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(result) {    // 구버전
                    prefs.putBoolean(R.string.SP_app_requires_update, true);
                    // The dialog is configured through the builder's AlertController params;
                    // mCancelable false means back presses and outside taps can't close it, so the
                    // user has to choose quit or update.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    AlertController.AlertParams params = builder.P;
                    params.mMessage= msg;
                    params.mCancelable= false;

                    DialogInterface.OnClickListener quitListener = new DialogClickListener(this);
                    params.mPositiveButtonText="앱 종료";
                    params.mPositiveButtonListener=quitListener;

                    // UpdateClickListener is given the builder as well as the task.
                    DialogInterface.OnClickListener updateListener = new UpdateClickListener(this, builder);
                    params.mNegativeButtonText="앱 업데이트";
                    params.mNegativeButtonListener=updateListener;

                    builder.create().show();
                } else {        // 최신버전일경우 또는 버전에러
                    // Reset to false on every non-update outcome, including a body that failed to
                    // parse.
                    prefs.putBoolean(R.string.SP_app_requires_update, false);

                    /* 앱 처음실행일때에요 (인스턴스 키가 안박혀있는경우) */
                    if(prefs.getString(R.string.SP_FCM_instance_id, "null").equals("null") || prefs.getString(R.string.SP_FCM_instance_id, "No FCM at Login").equals("No FCM at Login") || prefs.getString(R.string.SP_FCM_instance_id, "No FCM ID Error").equals("No FCM ID Error")) {
                        // Reached when the saved instance id is missing or equals one of the
                        // markers "null", "No FCM at Login" or "No FCM ID Error". Each getString
                        // call uses its marker as the default, so a missing key makes every test
                        // true.
                        FirebaseMessaging.c().f().addOnCompleteListener(new TokenResultListener(this));
                    } else {
                        // With a token already saved, the splash stays up for splashDelayMs before
                        // SplashStartRunnable runs.
                        new Handler().postDelayed(new SplashStartRunnable(SplashActivity.this), splashDelayMs);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*********************  Splash Activity onCreate() 시작  **********************/
        super.onCreate(savedInstanceState);

        // custom transition animation
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        setContentView(R.layout.activity_splash2);

        AbxActivityHelper.initializeSdk(SplashActivity.this, "YOUR_ABX_APP_KEY", "YOUR_ABX_SECRET_KEY");

        // 광고 SDK 초기화 (이미 시작되었으면 건너뜀)
        com.google.android.gms.ads.internal.client.c_2 adsManager = com.google.android.gms.ads.internal.client.c_2.a();
        // Check-and-set under the lock on adsManager.a: only a caller that finds both c and d
        // false sets c and goes on to initialize, so the block runs at most once.
        boolean adsAlreadyStarted;
        synchronized (adsManager.a) {
            adsAlreadyStarted = adsManager.c || adsManager.d;
            if (!adsAlreadyStarted) {
                adsManager.c = true;
            }
        }
        if (!adsAlreadyStarted) {
            // The setup runs under the second lock, adsManager.e; a RemoteException is logged, and
            // the feature-flag setup after the try still runs.
            synchronized (adsManager.e) {
                try {
                    adsManager.d(this);
                    adsManager.f.u0(new InitListener(adsManager));
                    adsManager.f.C3(new OfflineServiceFactory());
                    Objects.requireNonNull(adsManager.g);
                    Objects.requireNonNull(adsManager.g);
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                // Runs before the flag reads below.
                AdFeatureFlags.initialize(this);
                // Picks the thread. The background executor is used when initOnBgThread and the
                // INIT_ON_BACKGROUND feature flag are both true. initExecutor is used when
                // initOnExecutor and that same flag are true. Otherwise initialization runs right
                // here on the calling thread.
                if ((Boolean) InitFlags.initOnBgThread.get()
                        && (Boolean) AdsFlagsHolder.instance.flags.get(AdFeatureFlags.INIT_ON_BACKGROUND)) {
                    AdsLog.info("Initializing on bg thread");
                    AdExecutors.backgroundExecutor.execute(new InitRunnable(adsManager, this, null, 0));
                } else if ((Boolean) InitFlags.initOnExecutor.get()
                        && (Boolean) AdsFlagsHolder.instance.flags.get(AdFeatureFlags.INIT_ON_BACKGROUND)) {
                    AdExecutors.initExecutor.execute(new InitRunnable(adsManager, this, null, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    adsManager.c(this);
                }
            }
        }

        // Created before either async task is started, because both tasks write to it in
        // onPostExecute.
        prefs = new AppPreferences(this);

        new IpLookupTask().execute();                   // 사용자 공인아이피 확인

        Intent intent = getIntent();

        /*****    알림 클릭으로 앱 실행시 (FCM에서 보내줬을때 받는 곳)  */
        if (intent != null) {
            String myDataString = intent.getDataString();
            if (intent.getExtras() != null) {
                String data1 = intent.getExtras().toString(); //Get all data which is passed
                if(intent.getExtras().containsKey("title") && intent.getExtras().containsKey("body")) {
                    String title = intent.getExtras().getString("title");
                    String body = intent.getExtras().getString("body");
                }
            }
            if (intent.getData() != null) {
                String data2 = intent.getData().toString(); //Get all data which is passed
            }
        }

        // 외부에서 딥링크를 통해 url 페이지로 접근 : intent에 해당 key값으로 데이터가 들어옴.. >> 이 정보를 webActivity에 전달해야 함.
        if (intent != null) {
            // The URL extra wins: the path extra is checked only when there is no URL extra, so at
            // most one of deepLinkUrl and deepLinkPath is set here.
            if (intent.hasExtra(getString(R.string.intent_data_url))) {
                hasDeepLink = true;
                deepLinkUrl = intent.getStringExtra(getString(R.string.intent_data_url));
            } else {
                if (intent.hasExtra(getString(R.string.intent_data_path))) {
                    hasDeepLink = true;
                    deepLinkPath = intent.getStringExtra(getString(R.string.intent_data_path));
                }
            }
        }

        //앱 실행시 전환화면 (zoom in , out)
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        Window window = getWindow();
        window.getDecorView().setBackgroundColor(Color.WHITE);

        ImageButton adminAction = findViewById(R.id.splashAdminBtn);

        ImageView splashImageView = findViewById(R.id.introLogoIV);

        // 스플래시 GIF 를 앱 버전별 캐시 키로 불러와 첫 프레임부터 1회 재생
        RequestManager requestManager = ImageLoader.get(this).retriever.get(this);
        Objects.requireNonNull(requestManager);
        RequestBuilder gifRequest = new RequestBuilder<>(requestManager.imageLoader, requestManager, GifDrawable.class, requestManager.context)
                .apply(RequestManager.GIF_OPTIONS);
        gifRequest.model = R.drawable.splash_gif;
        gifRequest.isModelSet = true;

        Context context = gifRequest.context;
        // One version key per package is cached in PACKAGE_KEYS. On first use it is built from
        // versionCode, so versionCode 12 gives ObjectKey("12"), and a new app version no longer
        // matches cache entries stored under the old key.
        ConcurrentMap<String, Key> versionKeys = AppVersionSignature.PACKAGE_KEYS;
        String packageName = context.getPackageName();
        Key versionKey = versionKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo versionInfo;
            try {
                versionInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                versionInfo = null;
            }
            // When package info can't be read, a random UUID is used instead; once stored, that
            // key stays the same for the rest of this process.
            String versionValue = versionInfo != null ? String.valueOf(versionInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new ObjectKey(versionValue);
            // putIfAbsent settles a race: if another thread stored a key first, that key is used,
            // so every request shares one signature.
            Key existingKey = versionKeys.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        RequestBuilder splashRequest = gifRequest.apply((RequestOptions) new RequestOptions().signature(versionKey));

        RequestListener splashListener = new RequestListener() {
            @Override
            public boolean onLoadFailed(LoadException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // On load, the GIF is restarted from its first frame and held to one loop. A
                // drawable or frame loader that is already running is rejected, and any pending
                // frame target is cleared before start() is called.
                GifDrawable gif = (GifDrawable) resource;
                if (gif != null) {
                    Preconditions.checkArgument(!gif.isRunning, "You cannot restart a currently running animation.");
                    GifFrameLoader frameLoader = gif.state.frameLoader;
                    Preconditions.checkArgument(!frameLoader.isRunning, "Can't restart a running animation");
                    frameLoader.startFromFirstFrame = true;
                    GifFrameLoader.DelayTarget pendingTarget = frameLoader.pendingTarget;
                    if (pendingTarget != null) {
                        frameLoader.requestManager.clear(pendingTarget);
                        frameLoader.pendingTarget = null;
                    }
                    gif.start();
                    gif.maxLoopCount = 1;
                }
                return false;
            }
        };
        // The listener list is replaced with a fresh one, so splashListener is the only listener
        // on this request.
        splashRequest.requestListeners = null;
        ArrayList listeners = new ArrayList<>();
        splashRequest.requestListeners = listeners;
        listeners.add(splashListener);

        // Binding to the view has to happen on the main thread; the result is delivered through
        // MAIN_THREAD below.
        Threads.assertMainThread();
        Objects.requireNonNull(splashImageView, "Argument must not be null");
        BaseRequestOptions splashOptions = splashRequest;
        // When option bit 2048 is not set and transformations are allowed, a transform matching
        // the view's scale type is applied to a copy, which leaves splashRequest unchanged.
        // CENTER_CROP gets CenterCrop, and the FIT_ types get FitCenter. CENTER_INSIDE and FIT_XY
        // get CenterInside. Every case except CENTER_CROP also sets isScaleOnly, and any other
        // scale type keeps the options as they are.
        if (!BaseRequestOptions.isSet(splashRequest.fields, 2048) && splashRequest.isTransformationAllowed
                && splashImageView.getScaleType() != null) {
            switch (splashImageView.getScaleType()) {
                case CENTER_CROP:
                    splashOptions = splashRequest.copy().optionalTransform(ScaleStrategy.CENTER_OUTSIDE, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    splashOptions = splashRequest.copy().optionalTransform(ScaleStrategy.CENTER_INSIDE, new CenterInside());
                    splashOptions.isScaleOnly = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    splashOptions = splashRequest.copy().optionalTransform(ScaleStrategy.FIT_CENTER, new FitCenter());
                    splashOptions.isScaleOnly = true;
                    break;
                case FIT_XY:
                    splashOptions = splashRequest.copy().optionalTransform(ScaleStrategy.CENTER_INSIDE, new CenterInside());
                    splashOptions.isScaleOnly = true;
                    break;
                default:
                    break;
            }
        }

        LoaderContext loaderContext = splashRequest.loaderContext;
        Class transcodeClass = splashRequest.transcodeClass;
        Objects.requireNonNull(loaderContext.targetFactory);
        ImageTarget splashTarget;
        // The target follows the transcode class: Bitmap gets a bitmap target, any Drawable
        // subtype gets a drawable target, and any other class throws IllegalArgumentException.
        if (Bitmap.class.equals(transcodeClass)) {
            splashTarget = new BitmapImageTarget(splashImageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            splashTarget = new DrawableImageTarget(splashImageView);
        }
        // splashOptions carries the scale transform chosen above, if one was chosen.
        splashRequest.into(splashTarget, null, splashOptions, CallbackExecutors.MAIN_THREAD);

        String[] requiredPermissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // Only permissions that are not granted are kept; for example, if only CAMERA is granted,
        // missingPermissions holds the two storage permissions.
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (PermissionHelper.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        missingPermissions = deniedPermissions.toArray(new String[0]);

        // Notification channels exist only from API 26 (O), so older versions skip this; the
        // channel takes its id and name from resources and is created with high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTE_FCM_ID = getString(R.string.FCM_channel_id);
            String NOTE_FCM_NAME=getString(R.string.FCM_default_channel_name);

            NotificationChannel note_channel = new NotificationChannel(NOTE_FCM_ID, NOTE_FCM_NAME, NotificationManager.IMPORTANCE_HIGH);

            NotificationManager nm;
            nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(note_channel);
        }


        /*** 개발용 해시키  **/
        PackageInfo packageInfo = PackageInfoHelper.getPackageInfo(this, PackageManager.GET_SIGNATURES);
        // Takes a SHA digest of the signing certificate and Base64-encodes it. The loop breaks
        // after the first signature that digests; a missing algorithm only logs a warning and
        // moves on to the next signature.
        if (packageInfo != null) {
            for (Signature signature : packageInfo.signatures) {
                try {
                    java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    break;
                } catch (java.security.NoSuchAlgorithmException e) {
                    Log.w("REXYREX", "디버그 keyHash" + signature, e);
                }
            }
        }


        PackageInfo pInfo=null;
        String version = null;
        // 기본 운영기관 코드 네임
        String defaultGroupNumber = getString(R.string.default_operating_group_number);

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pInfo.versionName;

        // For example, versionName 1.2.3 gives a query ending in appVerNo=1.2.3; appSeCode is
        // always 01 here.
        versionCheckUrl = getString(R.string.start_url) + "/public/versioning2/app?ntwrkManageGrpSn=" + defaultGroupNumber + "&appSeCode=01&appVerNo=" + version;
        // The response arrives in VersionCheckTask.onPostExecute, which drives the rest of the
        // launch.
        new VersionCheckTask(this).execute(versionCheckUrl);
    }

    /**
     * Builds the WebActivity intent. When SP_should_load_last_path is on and the saved path is not
     * 기본, the URL extra is the saved base URL (start_url if none is saved) with the saved path
     * appended. A non-empty deep-link URL then replaces that extra, because putExtra overwrites
     * the same key. A non-empty deep-link path is added under its own key.
     */
    public final void startWebActivity() {
        Intent webIntent = new Intent(getApplicationContext(), WebActivity.class);
        if(prefs.getBoolean(R.string.SP_should_load_last_path, false)) {
            String lastPath = prefs.getString(R.string.SP_admin_path_save, "/");

            if(!lastPath.equals("기본")) {
                String fullUrl = prefs.getString(R.string.SP_admin_base_url_save, getString(R.string.start_url)) + prefs.getString(R.string.SP_admin_path_save, "/");
                webIntent.putExtra(getString(R.string.intent_data_url), fullUrl);
            }
        }
        if (hasDeepLink) {
            if (deepLinkUrl!=null && deepLinkUrl.length() > 0) {
                webIntent.putExtra(getString(R.string.intent_data_url), deepLinkUrl);
            }
            if (deepLinkPath !=null && deepLinkPath.length() > 0) {
                webIntent.putExtra(getString(R.string.intent_data_path), deepLinkPath);
            }
        }
        startActivity(webIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled, and it opens WebActivity whatever the grant results
        // are; any other code does nothing.
        switch (requestCode) {
            case 100:
                int missingPermissionsCount = missingPermissions.length;
                startWebActivity();
                break;
        }

    }
}
