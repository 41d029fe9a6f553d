/*
 * Connects the page loaded in the activity's WebView to native Android features through methods
 * exposed with @JavascriptInterface. It covers ads, sharing, social sign-in, wallet credentials
 * kept encrypted in the app database, step-counting services, permissions, downloads and server
 * calls. Page calls arrive on the WebView's background thread, so work that touches views is
 * posted to the UI thread. Results go back to the page as loadUrl("javascript:...") calls, usually
 * to a function name the page passed in. Server calls wrap a URL and JSON body in an ApiRequest
 * and run one of the inner ApiTask subclasses, whose onPostExecute parses the reply and calls page
 * functions. Several fields are shared between a method and the task it starts, such as signature,
 * postBody, redirectUrl and challengeJson, so the order of calls matters.
 */
package app.webview;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Browser;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.soundcloud.android.crop.Crop;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.k9_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.journeyapps.barcodescanner.CaptureActivity;

import common.HashUtil;
import common.KakaoUserClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;

import net.lanlalix.cherry.Activities.LandscapeActivity;
import net.lanlalix.cherry.Activities.QRActivity;
import net.lanlalix.cherry.Activities.WebActivity;
import net.lanlalix.cherry.Database.MainDatabase;
import net.lanlalix.cherry.cherryrun.Services.CherryRunService;
import net.lanlalix.cherry.cherryrun.Services.CherryWalkService;
import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppInstallChecker;
import util.AppPreferences;
import util.CookieHelper;
import util.FacebookShareCallback;
import util.FingerprintHelper;
import util.JsPrefs;
import util.KakaoShareCallback;
import util.RsaUtil;
import util.ShareDialogRunnable;

import notification.NotificationStatus;
import compat.PermissionHelper;

import fentevia.AdmobAdLoader;
import fentevia.TnkInterstitialLoader;

import social.login.FacebookLogin;
import social.login.GoogleLogin;
import social.login.KakaoLogin;
import social.login.NaverLogin;

import dao.ChallengeBettingDao;
import dao.ChallengeBettingDaoImpl;
import dao.EncStorageDao;

import entity.ChallengeEntity;
import entity.SeedEntity;

import security.AesDecryptor;
import security.RsaCipher;

import network.ApiRequest;
import network.ApiTask;
import network.AuthApiTask;

import stepcounter.CherryRunCounter;
import stepstore.CherryRunStore;
import stepstore.CherryWalkStore;

import biometric.BiometricCompat;
import numpad.ClearPassRunnable;
import numpad.NumberPadRunnable;

import misc.MiscUtils;
import digest.Digests;
import scan.ScanIntentBuilder;
import playservices.PlayServicesException;

import fbcore.ArgCheck;
import fbcore.CallbackRegistry;
import fbcore.DialogFeature;
import fbdialog.LinkShareDialog;
import fbresult.ShareResultCallback;
import fbcontent.LinkContent;

import kakaotemplate.FeedButton;
import kakaotemplate.FeedContent;
import kakaotemplate.FeedLink;
import kakaotemplate.FeedMessage;
import kakaotemplate.FeedSocial;
import kakaoshare.ShareClient;
import kakaoshare.ShareFallback;
import kakaoshare.ShareResponseHandler;
import kakaoapi.ShareApi;
import kakaoapi.ValidateRequest;
import kakaoauth.AppKeys;
import kakaoauth.AuthContext;
import kakaoclient.ClientInfo;
import kakaoparse.ResponseParser;
import kakaorequest.ExecutorRequestRunner;
import kakaorequest.RequestRunner;
import kakaorequest.RequestTask;
import kakaotask.BaseTask;

public class WebBridge2 {

    /**
     * Must be an Activity: the constructor casts it, and the ad loaders further cast it to
     * WebActivity.
     */
    public Context context;
    public Activity activity;
    public WebView webView;
    /**
     * Written by login() with the wallet-address signature and read by LoginTask when it builds
     * the form body. It stays empty until login() has run.
     */
    public String signature = "";
    /**
     * Form-encoded login fields built by LoginTask.handleLoginResponse and later sent by
     * loginRedirect as the POST body of the main-page redirect.
     */
    public String postBody = "";
    /**
     * Looked up lazily by downloadManager() the first time a download is queued, then reused by
     * downloadReceiver to query the download's status.
     */
    public DownloadManager downloadManager;
    /**
     * Id of the most recently queued download. downloadReceiver ignores completion broadcasts for
     * any other id.
     */
    public Long downloadId;
    public MainDatabase database;
    public JsPrefs jsPrefs;
    public AppPreferences prefs;
    /**
     * Static, so every bridge instance shares it. The constructor clears it, and loginRedirect
     * appends it as redUrl and then clears it.
     */
    public static String loginPath;
    public CookieHelper tokenStore;
    public HashMap<Integer, Long> stepThresholds;
    /**
     * Shared challenge state: createChallenge replaces it, and encryptApproval writes a fresh
     * "nonce" into it on every call. ChallengeCreateTask and ChallengeKeyTask read it back, so any
     * encryptApproval call in between changes the nonce they see.
     */
    public JSONObject challengeJson;
    /**
     * Encrypts values before they are stored under the "seed", "pwdHash" and "rsaPrivKey" keys.
     * decryptor must be able to reverse its output, because every getter decrypts what cipher
     * wrote.
     */
    public RsaCipher cipher;
    public AesDecryptor decryptor;
    /**
     * When true, login() and webLogin() skip the password comparison once. login() clears it after
     * use.
     */
    public static boolean pendingLogin;
    /**
     * One-shot switch for getSeed: when true, the next getSeed call returns the seed without a
     * password match and clears the flag.
     */
    public static boolean seedRequested;
    /**
     * Set by LoginTask or RecoverTask when the server reports a dormant account. While true,
     * login() skips its password branch, and login() clears it after building the request.
     */
    public static boolean dormantUser;
    public static boolean disableDormancyRequest;
    /**
     * Destination for the external redirect. openInExtBrowserForDonate sets it for
     * PaymentRedirectTask, and loginRedirect overwrites it with the main-page login URL.
     */
    public String redirectUrl;
    /**
     * Captured by the *Convert methods, together with savedPasswordHash, just before a social
     * sign-in flow starts. Both are null when the stored value is missing or cannot be decrypted.
     */
    public static String savedSeed;
    public static String savedPasswordHash;

    public KakaoLogin kakaoAuth;
    public NaverLogin naverAuth;
    public FacebookLogin facebookAuth;
    public GoogleLogin googleAuth;
    public AdmobAdLoader admobLoader;
    public TnkInterstitialLoader tnkLoader;

    /**
     * Binds to the activity's WebView and opens the database and preference stores. It also builds
     * the decryptor, the four social login helpers and the two ad loaders. All of these are
     * created at once, so a bridge must be built on an activity that is a WebActivity and whose
     * layout has the testWV view.
     */
    public WebBridge2(Context c) {
        context = c;
        activity = (Activity) context;
        webView = activity.findViewById(R.id.testWV);

        database = MainDatabase.getInstance(context);
        prefs = new AppPreferences(context);
        jsPrefs = new JsPrefs(context);
        loginPath = "";
        tokenStore = new CookieHelper(context);

        // Three fixed entries: 5 maps to 600, 6 to 1200 and 7 to 1800.
        stepThresholds = new HashMap<>();
        stepThresholds.put(5, 600L);
        stepThresholds.put(6, 1200L);
        stepThresholds.put(7, 1800L);

        challengeJson = new JSONObject();
        cipher = new RsaCipher(context, database);
        // If AesDecryptor cannot be built, the exception is only printed and decryptor stays null.
        // Each getter that decrypts then falls into its own catch and returns null.
        try {
            decryptor = new AesDecryptor(database);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The login helpers and ad loaders keep a reference to this activity, so they live as long
        // as the bridge does.
        kakaoAuth = new KakaoLogin(activity);
        naverAuth = new NaverLogin(activity);
        facebookAuth = new FacebookLogin(activity);
        googleAuth = new GoogleLogin(activity);
        admobLoader = new AdmobAdLoader((WebActivity) activity, webView);
        tnkLoader = new TnkInterstitialLoader((WebActivity) activity, webView);
    }

    /**
     * Lets dispatchAdResult hand whichever loader matches the ad code to a caller-supplied lambda,
     * so each ad method gives the action only once for each loader.
     */
    @FunctionalInterface
    public interface ResultCallback<T> {
        void onResult(T value);
    }

    /**
     * AD LOADER START
     */
    @JavascriptInterface
    public void loadAds(@NonNull String ADCODE,  String AD_TYPE, String SUCCESS_FUNC) {
        // AD_TYPE "02" selects rewarded ads; any other value, including null, selects
        // interstitials. The loader is touched only inside runOnUiThread, and dispatchAdResult
        // routes "201" to admobLoader and "202" to tnkLoader.
        Boolean isRewardAd = "02".equals(AD_TYPE);
        activity.runOnUiThread(() -> {
            dispatchAdResult(this, ADCODE,
                    (loader) -> loader.prepareNewAds(isRewardAd, SUCCESS_FUNC),
                    (tnk_interstitialAdLoader) -> tnk_interstitialAdLoader.prepareNewAds(isRewardAd, SUCCESS_FUNC));
        });
    }

    @JavascriptInterface
    public void showAds(@NonNull String ADCODE, String AD_TYPE, String SUCCESS_FUNC, String FAIL_FUNC, String CLOSE_FUNC) {
        Boolean isRewardAd = "02".equals(AD_TYPE);
        activity.runOnUiThread(() -> {
            dispatchAdResult(this, ADCODE,
                    (loader) -> loader.showAds(isRewardAd, SUCCESS_FUNC, FAIL_FUNC, CLOSE_FUNC),
                    (tnk_interstitialAdLoader) -> tnk_interstitialAdLoader.showAds(isRewardAd, SUCCESS_FUNC, FAIL_FUNC, CLOSE_FUNC));
        });
    }

    @JavascriptInterface
    public void getAdCacheLength(String EVENT_FUNC, @NonNull String ADCODE, String AD_TYPE) {
        // Both lambdas ignore their argument and call the fields directly; they are the same
        // objects dispatchAdResult would pass. The loaders get the callback name and the original
        // codes, so they can report the count back to the page.
        Boolean isRewardAd = "02".equals(AD_TYPE);
        activity.runOnUiThread(() -> {
            dispatchAdResult(this, ADCODE,
                    (e) -> admobLoader.count(isRewardAd, EVENT_FUNC, ADCODE, AD_TYPE),
                    (tnk_interstitialAdLoader) -> tnkLoader.count(isRewardAd, EVENT_FUNC, ADCODE, AD_TYPE));
        });
    }

    @JavascriptInterface
    public void invalidateAdCache(@NonNull String ADCODE, String AD_TYPE) {
        // Drops cached ads by giving the loader a fresh empty list rather than clearing the old
        // one. For code "202" only the interstitial list exists, so a rewarded request there does
        // nothing.
        Boolean isRewardAd = "02".equals(AD_TYPE);
        activity.runOnUiThread(() -> {
            Objects.requireNonNull(ADCODE);
            switch(ADCODE) {
                case "201":
                    //admobLoader
                    if (isRewardAd) {
                        admobLoader.cachedRewardedAds = new ArrayList<>();
                    } else {
                        admobLoader.cachedInterstitialAds = new ArrayList<>();
                    }
                    break;
                case "202":
                    //tnkLoader
                    if (!isRewardAd) {
                        tnkLoader.loadedInterstitials = new ArrayList<>();
                    }
                    break;
                default:
                    Log.d("TAG", "CHERRYWORK AD FAIL");
            }
        });
    }

    /**
     * Static and given the bridge explicitly, so it can be called from lambdas without capturing
     * this. At most one of the two callbacks runs; an unknown code only writes a debug log line. A
     * null code throws NullPointerException from requireNonNull before the switch.
     */
    public static void dispatchAdResult(WebBridge2 bridge2, @NonNull String ADCODE, ResultCallback<AdmobAdLoader> admobAdLoaderResultCallback, ResultCallback<TnkInterstitialLoader> tnkInterstitialAdLoaderResultCallback) {
        Objects.requireNonNull(ADCODE);
        switch(ADCODE) {
            case "201":
                //admobLoader
                admobAdLoaderResultCallback.onResult(bridge2.admobLoader);
                return;
            case "202":
                //tnkLoader
                tnkInterstitialAdLoaderResultCallback.onResult(bridge2.tnkLoader);
                return;
            default:
                Log.d("TAG", "CHERRYWORK AD FAIL");
        }
    }

    /**
     * AD LOADER END
     */

    @JavascriptInterface
    public String getBaseURL() {
        // An admin-saved base URL takes priority over the start_url resource. The same lookup is
        // repeated wherever this class builds a server URL.
        return prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
    }

    @JavascriptInterface
    public String getVersionString() {
        // Hard-coded version string given to the page; it is not read from the package info.
        return "1.1.84";
    }

    @JavascriptInterface
    public boolean getNotificationStatus() {
        return prefs.getBoolean(R.string.SP_notification_status, false);
    }

    @JavascriptInterface
    public void setNotificationStatus(boolean val) {
        // Written straight to the "e4net_pref" file under the resource-named key, and
        // getNotificationStatus reads the same key back through prefs. The Firebase topic
        // subscription follows the flag, so turning it off also stops topic pushes.
        SharedPreferences.Editor editor = context.getSharedPreferences("e4net_pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean(context.getResources().getString(R.string.SP_notification_status), val);
        editor.apply();

        if(val) FirebaseMessaging.getInstance().subscribeToTopic(context.getResources().getString(R.string.FirebaseTopicName));
        else FirebaseMessaging.getInstance().unsubscribeFromTopic(context.getResources().getString(R.string.FirebaseTopicName));
    }

    @JavascriptInterface
    public void openNotificationSettings() {
        Intent settingIntent = new Intent();
        settingIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        // android 8.0 버전 이상일 때
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }
        else {
            // Pre-O settings screens take the package and uid under these two legacy extra names
            // instead of EXTRA_APP_PACKAGE.
            settingIntent.putExtra("app_package", activity.getPackageName());
            settingIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }

        context.startActivity(settingIntent);
    }

    @JavascriptInterface
    public boolean isNotificationEnabled() {
        // Reports the system-level notification permission for the app, which is separate from the
        // in-app flag that setNotificationStatus stores.
        NotificationStatus manager = new NotificationStatus(context);
        return manager.areNotificationsEnabled();
    }

    @JavascriptInterface
    public void shareSMS(String text, String url) {
        Activity act = activity;
        // ACTION_VIEW with the mms-sms type opens the messaging app. sms_body pre-fills the draft
        // with the text and URL on separate lines.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);

        act.getSharedPreferences("e4net_pref", Context.MODE_PRIVATE).edit();

        sendIntent.putExtra("sms_body", text + "\n" + url);
        sendIntent.setType("vnd.android-dir/mms-sms");
        act.startActivity(sendIntent);
    }

    @JavascriptInterface
    public void shareFacebook(String _title, String _url) {
        Activity act = activity;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, _title);
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(_url));
        final PackageManager pm = act.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
        boolean installed = false;
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.contains("com.facebook.katana")) {
                final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                sendIntent.setComponent(name);
                installed = true;
                break;
            }
        }

        if(!installed) {
            sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + _url));
        }
        act.startActivity(sendIntent);
    }

    @JavascriptInterface
    public void shareFacebookApi(String quote, String url) {
        Activity act = activity;
        CallbackRegistry callbackRegistry = new CallbackRegistry();
        LinkShareDialog shareDialog = new LinkShareDialog(act);
        FacebookShareCallback shareCallback = new FacebookShareCallback();
        int requestCode = shareDialog.requestCode;
        ShareResultCallback resultCallback = new ShareResultCallback(requestCode, shareCallback);
        ArgCheck.notNull(resultCallback, "callback");
        callbackRegistry.callbacks.put(requestCode, resultCallback);

        boolean canShow = false;
        // The native-dialog check is tried first. Only when it fails is the dialog feature for
        // LinkContent looked up and checked as a second way to allow showing.
        if (LinkShareDialog.canShowNative(LinkContent.class)) {
            canShow = true;
        } else {
            DialogFeature feature = LinkShareDialog.featureFor(LinkContent.class);
            if (feature != null && com.facebook.internal.a_2.a(feature)) {
                canShow = true;
            }
        }

        if (canShow) {
            LinkContent.Builder contentBuilder = new LinkContent.Builder();
            contentBuilder.contentUrl = Uri.parse(url);
            contentBuilder.quote = quote;
            LinkContent content = new LinkContent(contentBuilder, null);
            // Showing the dialog has to happen on the UI thread, so it is wrapped in a runnable
            // instead of being called from the JavaScript thread.
            act.runOnUiThread(new ShareDialogRunnable(shareDialog, act, content));
        }
    }

    @JavascriptInterface
    public void shareKakaoTalk(String _title, String _url) {
        Activity act = activity;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, _title + "\n" + _url);

        final PackageManager pm = act.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.contains("com.kakao.talk")) {
                final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                sendIntent.setComponent(name);
                break;
            }
        }
        act.startActivity(sendIntent);
    }

    @JavascriptInterface
    public void shareKakaoTalkApi(String title, String description, String buttonTitle, int likeCount, int commentCount, int sharedCount, int viewCount, String path, String imageUrl) {
        Context ctx = context;
        FeedSocial.Builder socialBuilder = new FeedSocial.Builder();
        if (commentCount >= 0) {
            socialBuilder.commentCount = commentCount;
        }
        if (likeCount >= 0) {
            socialBuilder.likeCount = likeCount;
        }
        if (sharedCount >= 0) {
            socialBuilder.sharedCount = sharedCount;
        }
        if (viewCount >= 0) {
            socialBuilder.viewCount = viewCount;
        }
        // For path "/event/1" the web link is start_url + "/event/1". The Android exec params then
        // carry "kakaoRedUrl=/event/1" and the iOS ones "url=" plus the full web URL.
        String webUrl = ctx.getString(R.string.start_url) + path;

        FeedLink.Builder contentLinkBuilder = new FeedLink.Builder();
        contentLinkBuilder.androidExecParams = "kakaoRedUrl=" + path;
        contentLinkBuilder.iosExecParams = "url=" + webUrl;
        contentLinkBuilder.webUrl = webUrl;
        contentLinkBuilder.mobileWebUrl = webUrl;
        FeedLink contentLink = new FeedLink(contentLinkBuilder);

        FeedContent.Builder contentBuilder = new FeedContent.Builder(title, imageUrl, contentLink);
        contentBuilder.description = description;
        FeedContent content = new FeedContent(contentBuilder, null);

        FeedMessage.Builder messageBuilder = new FeedMessage.Builder(content);
        messageBuilder.social = new FeedSocial(socialBuilder);

        // The button link repeats the content link's four values, so tapping the card or the
        // button leads to the same place.
        FeedLink.Builder buttonLinkBuilder = new FeedLink.Builder();
        buttonLinkBuilder.webUrl = webUrl;
        buttonLinkBuilder.mobileWebUrl = webUrl;
        buttonLinkBuilder.androidExecParams = "kakaoRedUrl=" + path;
        buttonLinkBuilder.iosExecParams = "url=" + webUrl;
        FeedLink buttonLink = new FeedLink(buttonLinkBuilder);
        FeedButton button = new FeedButton(buttonTitle, buttonLink);
        messageBuilder.buttons.add(button);
        FeedMessage message = new FeedMessage(messageBuilder);

        ShareClient shareClient = ShareClient.instance;
        KakaoShareCallback shareCallback = new KakaoShareCallback();
        Objects.requireNonNull(shareClient);
        // The fallback and the response handler both receive the built message, so the handler can
        // still act when the validation response arrives.
        ShareFallback fallback = new ShareFallback(shareClient, ctx, message);
        try {
            RequestRunner requestRunner = shareClient.requestRunner;
            ShareApi shareApi = (ShareApi) shareClient.api;
            shareApi.authContext.init(ctx);
            AuthContext authContext = shareApi.authContext;
            ClientInfo clientInfo = authContext.clientInfo;
            AppKeys appKeys = authContext.appKeys;
            ValidateRequest validateRequest = new ValidateRequest(clientInfo, appKeys, null, message);
            ResponseParser<JSONObject> parser = ShareClient.jsonParser;
            ShareResponseHandler handler = new ShareResponseHandler(shareClient, shareCallback, ctx, null, fallback);
            // The request runner is cast to the executor-based runner so the task can be submitted
            // directly to its ExecutorService. A different runner type would throw
            // ClassCastException, which the catch below swallows.
            ExecutorRequestRunner executorRunner = (ExecutorRequestRunner) requestRunner;
            k9_2 executorHolder = executorRunner.executorHolder;
            BaseTask task = new RequestTask(executorRunner, handler, validateRequest, parser);
            ((ExecutorService) executorHolder.a).submit(task.job);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @JavascriptInterface
    public void shareBase64Pic(String base64) {
        // Expects a data URL such as "data:image/png;base64,AAAA" and keeps the part after the
        // first comma. Input with no comma throws ArrayIndexOutOfBoundsException back to the page.
        String [] arr = base64.split(",");
        base64 = arr[1];

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        Uri fileUri = null;
        Context act = context;
        byte[] decodedBytes = Base64.decode(base64, 0);
        Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        // Every share reuses cache/images/shared_image.png, so a new share overwrites the previous
        // image. The 90 quality hint has no effect on PNG output.
        File imagesFolder = new File(act.getCacheDir(), "images");
        try {
            imagesFolder.mkdirs();
            File firmarDocumento = new File(imagesFolder, "shared_image.png");
            FileOutputStream out = new FileOutputStream(firmarDocumento);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

            // The authority must match the FileProvider declared in the manifest
            String auth = act.getPackageName() + ".provider";
            // If writing fails, fileUri stays null and the chooser still opens with a null stream
            // extra.
            fileUri = FileProvider.getUriForFile(act, auth, firmarDocumento);
        } catch (IOException e) {
            Log.d("DEVTAG", "IOException while trying to write file for sharing: " + e.getMessage());
        }

        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(share , "Share File");
        // Each app that can handle the chooser intent gets read and write permission on the
        // content URI ahead of time, on top of the read flag carried on the share intent.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(chooserIntent);
    }
    @JavascriptInterface
    public void shareTwitter(String _title, String _url) {
        Activity act = activity;
        String tweetUrl = _title + "\n" + _url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_TEXT, tweetUrl);
        PackageManager pm = act.getPackageManager();
        List<ResolveInfo> lract = pm.queryIntentActivities(intent, 0);
        boolean resolved = false;
        for(ResolveInfo ri : lract){
            if( ri.activityInfo.name.contains("twitter")){
                intent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
                resolved = true;
                act.startActivityForResult(intent, 2475);
                break;
            }
        }
        if(!resolved) {
            Toast.makeText(act, "트위터 앱이 설치 안되어있습니다.", Toast.LENGTH_SHORT).show();
        }
    }
    @JavascriptInterface
    public boolean isRegistered() {
        return prefs.getBoolean(R.string.SP_register_success, false);
    }
    @JavascriptInterface
    public void setRegistered(boolean b) {
        this.prefs.putBoolean(R.string.SP_register_success, b);
        if(!b) {
            this.prefs.putBoolean(R.string.SP_use_fingerprint, b);
        }
    }
    @JavascriptInterface
    public boolean isUnity() {
        this.prefs.getBoolean(R.string.SP_user_is_unity, false);
        return this.prefs.getBoolean(R.string.SP_user_is_unity, false);
    }

    @JavascriptInterface
    public void setUnity(boolean b) {
        // Mirrors the stored flag into a cookie named by the cookie_cUnity resource, with the
        // value "true" or "false", so server pages can read it.
        this.prefs.putBoolean(R.string.SP_user_is_unity, b);
        tokenStore.setCookie(context.getString(R.string.cookie_cUnity) + "=" + (this.prefs.getBoolean(R.string.SP_user_is_unity, false) ? "true" : "false"));
    }
    @JavascriptInterface
    public void openInExtBrowser(String url) {
        openUrlExternally(url);
    }

    @JavascriptInterface
    public void openInExtBrowserForDonate(String url) {
        CookieHelper tokenStore = new CookieHelper(context);
        String accessTokenCookie = "access_token=" + tokenStore.getAccessToken();

        JSONObject param = new JSONObject();
        try {
            param.accumulate("ph", getPasswordHash());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paymentUrl = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/jwt/payment";

        ApiRequest request = new ApiRequest(paymentUrl, param);

        redirectUrl = url;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PaymentRedirectTask(context, accessTokenCookie).execute(request);
            }
        });
    }

    @JavascriptInterface
    public void openInExtBrowserCloseApp(String url) {

        Activity act = activity;
        Intent defaultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        act.startActivity(defaultIntent);
    }

    @JavascriptInterface
    public void openInExtBrowserDefault(String url) {

        Activity act = activity;
        Intent defaultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        act.startActivity(defaultIntent);
    }

    @JavascriptInterface
    public void openInExtBrowserWithJWT(String url) {
        String destination = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/public/webRedirect?url=" + url
                + "&token=" + getCookie("access_token")
                + "&autoauth=" + prefs.getString(R.string.SP_autoauth_cookie, "");

        openUrlExternally(destination);
    }

    /**
     * Has three cases. mailto links open a mail composer through ACTION_SENDTO. One fixed donation
     * URL, matched without regard to case, opens a store listing, falling back to the web listing
     * when nothing handles the market scheme. Everything else opens as ACTION_VIEW.
     */
    public void openUrlExternally(String url) {
        Activity act = activity;
        Intent myIntent;

        if(url.startsWith("mailto")){
            myIntent = new Intent(Intent.ACTION_SENDTO);
            myIntent.setData(Uri.parse(url));
        } else {
            if(url.equalsIgnoreCase("https://donate.example/public/goAppStore")) {
                try {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.donationapp")));
                } catch (ActivityNotFoundException anfe) {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.donationapp")));
                }
                return;
            }
            myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Uri.parse(url).toString();
            // EXTRA_APPLICATION_ID lets the browser reuse one tab for links from this app instead
            // of opening a new tab each time.
            myIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());

            // Pins the intent to the first of two listed browser packages that is installed. If
            // neither is present, the system picks the handler.
            if (AppInstallChecker.isInstalled(act, "com.android.chrome")) {
                myIntent.setPackage("com.android.chrome");
            }
            else if (AppInstallChecker.isInstalled(act, "com.sec.android.app.sbrowser")) {
                myIntent.setPackage("com.sec.android.app.sbrowser");
            }
        }

        act.startActivity(myIntent);
    }

    @JavascriptInterface
    public void openInBrowserPlain(String url) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(myIntent);
    }

    @JavascriptInterface
    public void logout() {
        // Signs out of Google, then clears the Naver token state, then logs out of Kakao and
        // Facebook. Last it clears the locally stored access and refresh tokens and the auto-auth
        // value, so the next login cannot reuse any of them.
        googleAuth.client.signOut();

        NaverLogin naverLogin = naverAuth;
        if (tb.a_2.a == null) {
            tb.a_2.a = new tb.a_2();
        }
        Activity naverActivity = naverLogin.activity;
        wb.b_2 naverTokenStore = new wb.b_2(naverActivity);
        wb.b_2.a_2.ACCESS_TOKEN.e("");
        wb.b_2.a_2.REFRESH_TOKEN.e("");
        naverTokenStore.a(wb.a_2.NONE);
        wb.b_2.a_2.LAST_ERROR_DESC.e("");

        KakaoUserClient.getInstance().logout(null);
        LoginManager.getInstance().logOut();
        tokenStore.clearAccessToken();
        tokenStore.clearRefreshToken();
        prefs.putString(R.string.SP_autoauth_cookie, "");
    }
    @JavascriptInterface
    public void facebookLogin() {
        // Plain social login sets the provider's static initialized flag to true, while the
        // matching *Convert method sets it to false. Other code reading that flag can tell the two
        // flows apart.
        FacebookLogin.initialized = true;
        facebookAuth.logIn();
    }
    @JavascriptInterface
    public void facebookConvert() {
        FacebookLogin.initialized = false;
        // Before starting the provider flow, the convert path snapshots the decrypted seed and
        // password hash into static fields, since they have to be on hand once the sign-in
        // completes.
        savedSeed = getDecryptedSeed();
        savedPasswordHash = getPasswordHash();
        facebookAuth.logIn();
    }
    @JavascriptInterface
    public void googleLogin() {
        GoogleLogin.initialized = true;
        googleAuth.startSignIn();
    }
    @JavascriptInterface
    public void googleConvert() {
        GoogleLogin.initialized = false;
        savedSeed = getDecryptedSeed();
        savedPasswordHash = getPasswordHash();
        googleAuth.startSignIn();
    }
    @JavascriptInterface
    public void naverLogin() {
        NaverLogin.initialized = true;
        naverAuth.login();
    }
    @JavascriptInterface
    public void naverConvert() {
        NaverLogin.initialized = false;
        savedSeed = getDecryptedSeed();
        savedPasswordHash = getPasswordHash();
        naverAuth.login();
    }
    @JavascriptInterface
    public void kakaoLogin() {
        KakaoLogin.initialized = true;
        kakaoAuth.login();

    }
    @JavascriptInterface
    public void kakaoConvert() {
        KakaoLogin.initialized = false;
        savedSeed = getDecryptedSeed();
        savedPasswordHash = getPasswordHash();
        kakaoAuth.login();
    }

    /**
     * Reads the first row stored under "seed" and decrypts it. A missing row (index error), a null
     * decryptor or a decryption failure all end in the catch and return null, so callers must
     * handle null.
     */
    public String getDecryptedSeed() {

        try {
            EncStorageDao storageDao = database.encStorageDao();
            List<SeedEntity> result = storageDao.getByKey("seed");
            String encryptedSeed = result.get(0).value;

            String decryptedSeed = this.decryptor.decrypt(encryptedSeed);
            return decryptedSeed;
        } catch (Exception e) {
            return null;
        }
    }

    @JavascriptInterface
    public String getSeed(String password) {
        HashUtil.hash(password);

        // Either a pending one-shot request, which is consumed here, or a matching password lets
        // the read continue. A wrong password returns "" rather than null, so the page can tell a
        // refusal apart from a storage failure, which returns null.
        if (seedRequested) {
            seedRequested = false;
        }
        else if(!matchesPasswordHash(password) && !seedRequested) {
            return "";
        }

        try {
            EncStorageDao storageDao = database.encStorageDao();
            List<SeedEntity> result = storageDao.getByKey("seed");
            String encryptedSeed = result.get(0).value;

            String decryptedSeed = this.decryptor.decrypt(encryptedSeed);
            return decryptedSeed;
        } catch (Exception e) {
            return null;
        }
    }

    @JavascriptInterface
    public String getUrlEncodedStr(String plain) {
        try {
            plain = URLEncoder.encode(plain, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            plain = "";
        }

        return plain;
    }

    @JavascriptInterface
    public String getWalletAddress() {
        return prefs.getString(R.string.SP_walletAddress, "no_wallet");
    }

    /**
     * Encrypts an approval record for the server with RSA/PKCS#1. It stores a new random nonce in
     * challengeJson first, so the record and challengeJson carry the same nonce. On any failure
     * the literal "rsa encryption fail" is returned instead of ciphertext.
     */
    public String encryptApproval(String pubKey, int amount, boolean approve) {
        PublicKey serverPubKey = RsaUtil.toPublicKey(pubKey);
        String encData = "";
        try {
            String nonceStr = UUID.randomUUID().toString();
            this.challengeJson.put("nonce", nonceStr);

            // For approve true and amount 100 the plaintext is
            // "Approve:true|Amount:100|Nonce:<uuid>|Wallet:<address>". PKCS#1 padding limits a
            // 2048-bit key to 245 bytes of input.
            String dataToEncrypt = "Approve:" + String.valueOf(approve);
            dataToEncrypt += "|Amount:" + String.valueOf(amount);
            dataToEncrypt += "|Nonce:" + nonceStr;
            dataToEncrypt += "|Wallet:" + getWalletAddress();

            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCipher.init(Cipher.ENCRYPT_MODE, serverPubKey);
            encData = Base64.encodeToString(rsaCipher.doFinal(dataToEncrypt.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
            // Base64.DEFAULT breaks its output every 76 characters, so the newlines are removed to
            // keep the value on one line in JSON.
            encData = encData.replace("\n", "");
        }
        catch (Exception e) {
            e.printStackTrace();
            encData = "rsa encryption fail";
        }

        return encData;
    }

    @JavascriptInterface
    public void savePasswordHash(String password) {

        String hashedPassword = HashUtil.hash(password);
        try {
            byte[] data = cipher.encrypt(hashedPassword);
            String base64Encoded = new String(Base64.encode(data, Base64.DEFAULT));

            SeedEntity hashEntity = new SeedEntity();
            hashEntity.key = "pwdHash";
            hashEntity.value = base64Encoded;
            database.encStorageDao().deleteByKey("pwdHash");
            database.encStorageDao().insert(hashEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getPasswordHash() {
        try {
            EncStorageDao storageDao = database.encStorageDao();
            List<SeedEntity> result = storageDao.getByKey("pwdHash");

            String encryptedHash = result.get(0).value;
            String decryptedHash = this.decryptor.decrypt(encryptedHash);
            return decryptedHash;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @JavascriptInterface
    public boolean checkPasswordHash(String inputPassword) {

        String hashed = HashUtil.hash(inputPassword);
        String altHashed = HashUtil.altHash(inputPassword);

        if(hashed.equals(getPasswordHash()) || altHashed.equals(getPasswordHash())) {
            resetIncorrectPass();
            return true;
        }

        recordIncorrectPass();
        return false;
    }

    /**
     * Same two-hash test as checkPasswordHash, but it leaves the failure counter unchanged, so
     * callers decide themselves whether a miss counts.
     */
    public final boolean matchesPasswordHash(String password) {
        String hashed = HashUtil.hash(password);
        String altHashed = HashUtil.altHash(password);
        return hashed.equals(getPasswordHash()) || altHashed.equals(getPasswordHash());
    }

    /**
     * Increments the counter through the raw editor of AppPreferences. From the fifth miss on,
     * each further miss rewrites the lock start time with the current time: misses 5 and 6 set it
     * twice, the second time later than the first.
     */
    public void recordIncorrectPass() {
        String countKey = prefs.context.getResources().getString(R.string.SP_pass_incorrect_count);
        int incorrectCount = prefs.preferences.getInt(countKey, 0);
        incorrectCount += 1;
        prefs.editor.putInt(prefs.context.getResources().getString(R.string.SP_pass_incorrect_count), incorrectCount);
        prefs.editor.apply();

        if(incorrectCount >= 5) {
            Date currentDate = new Date();
            prefs.putLong(R.string.SP_pass_incorrect_lock_start_time, currentDate.getTime());
        }
    }

    /**
     * Clears both the count and the lock start time. A successful check therefore removes any lock
     * that was running.
     */
    public void resetIncorrectPass() {
        prefs.editor.putInt(prefs.context.getResources().getString(R.string.SP_pass_incorrect_count), 0);
        prefs.editor.apply();
        prefs.putLong(R.string.SP_pass_incorrect_lock_start_time, 0L);
    }

    @JavascriptInterface
    public int getIncorrectPassCount() {
        return prefs.preferences.getInt(prefs.context.getResources().getString(R.string.SP_pass_incorrect_count), 0);
    }

    @JavascriptInterface
    public long getLockTimeLeft() {
        return 0L;
    }

    @JavascriptInterface
    public String getLoginPath() {
        return loginPath;
    }

    @JavascriptInterface
    public void setLoginPath(String path) {
        loginPath = path;
    }

    @JavascriptInterface
    public String getNickname() {
        return prefs.getString(R.string.SP_nickname, "no nickname");
    }

    @JavascriptInterface
    public void saveNickname(String nickname) {
        prefs.putString(R.string.SP_nickname, nickname);
    }
    @JavascriptInterface
    public void saveWalletAddress(String address) {
        prefs.putString(R.string.SP_walletAddress, address);
    }
    /**
     * Same encrypt, Base64, delete-then-insert pattern as savePasswordHash, under the "seed" key
     * read by getDecryptedSeed and getSeed.
     */
    @JavascriptInterface
    public void saveSeed(String seed) {

        try {
            byte[] data = cipher.encrypt(seed);
            String base64Encoded = new String(Base64.encode(data, Base64.DEFAULT));

            SeedEntity seedEntity = new SeedEntity();
            seedEntity.key = "seed";
            seedEntity.value = base64Encoded;
            database.encStorageDao().deleteByKey("seed");
            database.encStorageDao().insert(seedEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void register(String address, String nickname, String seed, String stplatSn, String dstplatSn) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        saveWalletAddress(address);
        saveNickname(nickname);
        saveSeed(seed);

        // Reads back the nickname that saveNickname just stored. The "error" default only shows if
        // the write did not land.
        String ncnm = prefs.getString(R.string.SP_nickname, "error");
        String mnemonicHash = HashUtil.hash(seed);

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        SecureRandom secureRandom = new SecureRandom();
        keyPairGenerator.initialize(2048, secureRandom);

        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        String pubKeyString = RsaUtil.encodePublicKey(keyPair.getPublic());
        String rsaSignature = RsaUtil.sign(address, keyPair.getPrivate());
        String privKeyString = RsaUtil.encodePrivateKey(keyPair.getPrivate());

        try {
            byte[] data = cipher.encrypt(privKeyString);
            String base64Encoded = new String(Base64.encode(data, Base64.DEFAULT));

            SeedEntity seedEntity = new SeedEntity();
            seedEntity.key = "rsaPrivKey";
            seedEntity.value = base64Encoded;
            database.encStorageDao().deleteByKey("rsaPrivKey");
            database.encStorageDao().insert(seedEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject payloadJson = new JSONObject();
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            int version = Build.VERSION.SDK_INT;
            String networkOperator = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();

            payloadJson.accumulate("address", address);
            payloadJson.accumulate("publicKey", pubKeyString);
            payloadJson.accumulate("signature", rsaSignature);
            payloadJson.accumulate("nickName", ncnm);
            // The "ph" value is whatever getPasswordHash returns, so savePasswordHash has to run
            // before register for the payload to include the hash.
            payloadJson.accumulate("ph", getPasswordHash());
            payloadJson.accumulate("mnemonicWordsHash", mnemonicHash);
            // The operating group number comes from a string resource. A non-numeric value throws
            // NumberFormatException, which the JSONException catch does not handle.
            payloadJson.accumulate("ntwrkManageGrpSn", Integer.parseInt(activity.getString(R.string.default_operating_group_number)));
            payloadJson.accumulate("stplatSn", stplatSn);
            payloadJson.accumulate("dstplatSn", dstplatSn);
            payloadJson.accumulate("trmnlUno", prefs.getString(R.string.SP_FCM_instance_id, "No FCM ID"));
            payloadJson.accumulate("deviceMakerNm", manufacturer);
            payloadJson.accumulate("deviceModelNm", model);
            payloadJson.accumulate("deviceOsVerNm", "Android " + version);
            payloadJson.accumulate("deviceTelecomNm", networkOperator);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String registerUrl = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/public/member/registerUser";
        ApiRequest request = new ApiRequest(registerUrl, payloadJson);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RegisterTask(context).execute(request);
            }
        });
    }

    @JavascriptInterface
    public void webLogin(String topic, String password) {

        HashUtil.hash(password);

        if (pendingLogin || matchesPasswordHash(password)) {
            if (getAutoLoginReq()) {
                setAutoLogin("Y");
            }
            else {
                setAutoLogin("N");
            }
        }

        if (!pendingLogin && !matchesPasswordHash(password) && !getAutoLogin().equals("Y")) {
            recordIncorrectPass();
            return;
        }

        resetIncorrectPass();

        JSONObject jsonObject = new JSONObject();
        String address = prefs.getString(R.string.SP_walletAddress, "error");
        String signature = null;

        // Any failure to load or decrypt the stored private key leaves it null. Signing then
        // fails, and the request goes out with a null signature.
        PrivateKey privateKey = null;
        try {
            EncStorageDao storageDao = database.encStorageDao();
            List<SeedEntity> result = storageDao.getByKey("rsaPrivKey");
            String encryptedKey = result.get(0).value;

            String decryptedKey = this.decryptor.decrypt(encryptedKey);
            privateKey = RsaUtil.toPrivateKey(decryptedKey);
        } catch(Exception e) {
        }

        try {
            signature = RsaUtil.sign(address, privateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jsonObject.accumulate("address", address);
            jsonObject.accumulate("ph", getPasswordHash());
            jsonObject.accumulate("signature", signature);
            jsonObject.accumulate("topic", topic);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String saveHash = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String suffix = "/public/member/loginUserQrcode";

        String url = saveHash + suffix;
        ApiRequest request = new ApiRequest(url, jsonObject);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // QrLoginTask only reports a missing response. A successful QR login produces no
                // page callback from here.
                new QrLoginTask(context).execute(request);
            }
        });
    }

    @JavascriptInterface
    public void webLoginUnity(String topic) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("loginToken", prefs.getString(R.string.SP_autoauth_cookie, ""));
            jsonObject.accumulate("topic", topic);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String saveHash = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String suffix = "/public/member/loginUserQrcodeUnity";

        String url = saveHash + suffix;
        ApiRequest request = new ApiRequest(url, jsonObject);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new QrLoginTask(context).execute(request);
            }
        });
    }

    @JavascriptInterface
    public boolean login(String password) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        HashUtil.hash(password);

        if (pendingLogin || matchesPasswordHash(password)) {

            boolean isAutoLogin = getAutoLoginReq();
            if (isAutoLogin) {
                setAutoLogin("Y");
            }
            else {
                setAutoLogin("N");
            }
        }

        // The password gate runs only for users not marked dormant. A pending login is consumed
        // here. A matching password or stored auto-login lets the call through, and anything else
        // counts a failure and returns false.
        if(!dormantUser) {
            if (pendingLogin) {
                pendingLogin = !pendingLogin;
            }
            else if (matchesPasswordHash(password) || getAutoLogin().equals("Y")) {
                // With auto-login off, a matching password is saved again in its primary hash
                // form. A password that matched only through the alternate hash is therefore
                // stored afterwards in the primary form.
                if (matchesPasswordHash(password) && !getAutoLogin().equals("Y")) {
                    savePasswordHash(password);
                }
            }
            else {
                recordIncorrectPass();
                return false;
            }
        }

        resetIncorrectPass();

        String address = prefs.getString(R.string.SP_walletAddress, "error");

        PrivateKey privateKey = null;
        try {
            EncStorageDao storageDao = database.encStorageDao();
            List<SeedEntity> result = storageDao.getByKey("rsaPrivKey");
            String encryptedKey = result.get(0).value;

            String decryptedKey = this.decryptor.decrypt(encryptedKey);
            privateKey = RsaUtil.toPrivateKey(decryptedKey);
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Stored on the bridge, not in a local, because LoginTask.handleLoginResponse reads it to
        // build the form body for loginRedirect.
        this.signature = RsaUtil.sign(address, privateKey);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("address", address);
            jsonObject.accumulate("signature", this.signature);
            jsonObject.accumulate("ph", getPasswordHash());
            jsonObject.accumulate("nickName", prefs.getString(R.string.SP_nickname, "error"));
            jsonObject.accumulate("disableDormancyReq", disableDormancyRequest);
            // Both dormancy flags are consumed once they have been placed in the payload, so the
            // next login starts from false.
            disableDormancyRequest = false;
            dormantUser = false;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String saveHash = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String suffix = "/public/member/loginUser";

        String url = saveHash + suffix;
        ApiRequest request = new ApiRequest(url, jsonObject);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LoginTask(context).execute(request);
            }
        });


        return true;
    }
    @JavascriptInterface
    public void recover(String address, String seed) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        saveWalletAddress(address);
        saveSeed(seed);

        String mnemonicHash = HashUtil.hash(seed);

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        SecureRandom secureRandom = new SecureRandom();
        keyPairGenerator.initialize(2048, secureRandom);

        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        String pubKeyString = RsaUtil.encodePublicKey(keyPair.getPublic());
        String rsaSignature = RsaUtil.sign(address, keyPair.getPrivate());
        String privKeyString = RsaUtil.encodePrivateKey(keyPair.getPrivate());

        try {
            byte[] data = cipher.encrypt(privKeyString);
            String base64Encoded = new String(Base64.encode(data, Base64.DEFAULT));

            SeedEntity seedEntity = new SeedEntity();
            seedEntity.key = "rsaPrivKey";
            seedEntity.value = base64Encoded;
            database.encStorageDao().deleteByKey("rsaPrivKey");
            database.encStorageDao().insert(seedEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject payloadJson = new JSONObject();
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            int version = Build.VERSION.SDK_INT;
            String networkOperator = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();

            payloadJson.accumulate("ph", getPasswordHash());
            payloadJson.accumulate("address", address);
            payloadJson.accumulate("publicKey", pubKeyString);
            payloadJson.accumulate("signature", rsaSignature);
            payloadJson.accumulate("mnemonicWordsHash", mnemonicHash);
            payloadJson.accumulate("ntwrkManageGrpSn", Integer.parseInt(activity.getString(R.string.default_operating_group_number)));
            payloadJson.accumulate("trmnlUno", prefs.getString(R.string.SP_FCM_instance_id, "No FCM ID"));
            payloadJson.accumulate("deviceMakerNm", manufacturer);
            payloadJson.accumulate("deviceModelNm", model);
            payloadJson.accumulate("deviceOsVerNm", "Android " + version);
            payloadJson.accumulate("deviceTelecomNm", networkOperator);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String registerUrl = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/public/member/recoverUser";
        ApiRequest request = new ApiRequest(registerUrl, payloadJson);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RecoverTask(context).execute(request);
            }
        });
    }
    @JavascriptInterface
    public void historyGo(int num) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < Math.abs(num); i++) {
                    if(num < 0) {
                        webView.goBack();
                    }
                    else {
                        webView.goForward();
                    }
                }
            }
        });
    }
    @JavascriptInterface
    public void historyBack() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });

    }
    @JavascriptInterface
    public void historyDelete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        });
    }
    @JavascriptInterface
    public void enableSecureMode() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }
    @JavascriptInterface
    public void disableSecureMode() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }
    @JavascriptInterface
    public void eventToForeGround() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:appToCaas.eventToForeGround();");
            }
        });
    }
    @JavascriptInterface
    public void eventToBackGround() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:appToCaas.eventToBackGround();");
            }
        });
    }

    @JavascriptInterface
    public int getCherryWalkCount() {
        if(CherryWalkService.instance != null) {
            return CherryWalkService.instance.getStepCount();
        }
        SharedPreferences sp = context.getSharedPreferences("CherryWalkHistory", Context.MODE_PRIVATE);
        return (int) sp.getLong("fSteps",0);
    }
    @JavascriptInterface
    public void setCherryWalkCount(int count) {
        if(CherryWalkService.instance != null) {
            CherryWalkStore store = CherryWalkService.instance.counter.walkStore;
            long steps = count;
            String.format("[CherryWalk] 서버에서 결음수 설정! %d", steps);
            store.isAdjSteps = true;
            store.adjSteps = steps;
            store.beginSteps = store.lastSteps;
            store.save();
            CherryWalkService service = CherryWalkService.instance;
            service.updateNotification(service.title, service.getStepCount());
        }
        else {
            // Without a running service the same values go into the store's preferences under
            // short keys. The format string below pairs iaSteps, aSteps, bSteps, lSteps and fSteps
            // with the store fields. fSteps is also set, so reads before the service starts
            // already return the new count.
            SharedPreferences sp = CherryWalkStore.getPreferences(context);
            long steps = count;
            String.format("[CherryWalk] 서버에서 결음수 설정! %d. 서비스실행안됨.", steps);
            SharedPreferences.Editor spEdit = sp.edit();

            spEdit.putBoolean("iaSteps", true);
            spEdit.putLong("aSteps", steps);
            spEdit.putLong("bSteps", sp.getLong("lSteps",0));
            spEdit.putLong("fSteps", steps);

            spEdit.apply();

            String.format("[CherryWalk] state: %s\nbeginStep: %d\nlastStep: %d\nfinalStep: %d\nisAdjSteps: %s\nadjStep: %d\n",
                    sp.getString("state", "EMPTY"), sp.getLong("bSteps",0), sp.getLong("lSteps", 0), sp.getLong("fSteps", 0), sp.getBoolean("iaSteps", false), sp.getLong("aSteps", 0));
        }
    }

    @JavascriptInterface
    public void setCherryRunCount(int count) {
        if(getCherryRunStatus()) {
            return;
        }
        if(CherryRunService.instance != null) {
            CherryRunStore store = CherryRunService.instance.counter.runStore;
            long steps = count;
            String.format("CherryRun] 서버에서 결음수 설정! %d", steps);
            store.isAdjSteps = true;
            store.adjSteps = steps;
            store.beginSteps = store.lastSteps;
            store.save();
        }
        else {
            SharedPreferences sp = CherryRunStore.getPreferences(context);
            long steps = count;
            String.format("CherryRun] 서버에서 결음수 설정! %d. 서비스실행안됨.", steps);
            SharedPreferences.Editor spEdit = sp.edit();

            spEdit.putBoolean("iaSteps", true);
            spEdit.putLong("aSteps", steps);
            spEdit.putLong("bSteps", sp.getLong("lSteps",0));
            spEdit.putLong("fSteps", steps);

            spEdit.apply();

            String.format("state: %s\nbeginStep: %d\nlastStep: %d\nfinalStep: %d\nisAdjSteps: %s\nadjStep: %d\n",
                    sp.getString("state", "EMPTY"), sp.getLong("bSteps",0), sp.getLong("lSteps", 0), sp.getLong("fSteps", 0), sp.getBoolean("iaSteps", false), sp.getLong("aSteps", 0));
        }
    }

    @JavascriptInterface
    public void resetCherryRunCount() {
        CherryRunService service = CherryRunService.instance;
        if (service != null) {
            CherryRunCounter counter = service.counter;
            synchronized (counter) {
                counter.resetCounts();
                counter.saveState();
                counter.started = false;
            }
        }
        else {
            context.getSharedPreferences("CherryRun", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEdit = CherryRunStore.getPreferences(context).edit();
            spEdit.putBoolean("iaSteps", false);
            spEdit.putLong("aSteps", 0L);
            spEdit.putLong("bSteps", 0L);
            spEdit.putLong("lSteps", 0L);
            spEdit.putLong("fSteps", 0L);
            spEdit.putString("state", "STOPPED");
            spEdit.apply();
        }
    }

    @JavascriptInterface
    public void stopCherryWalkService() {
        if (CherryWalkService.instance != null) {
            CherryWalkService.instance.stopCounting();
        }
        Intent i = new Intent(context, CherryWalkService.class);
        prefs.putBoolean(R.string.SP_cherry_walk_status, false);
        context.stopService(i);
    }
    @JavascriptInterface
    public void startCherryWalkService(String spEmail) {

        if (!"P".equals(prefs.getString(R.string.SP_walk_restarted, "N"))) { // Do Not overwrite "P" to "Y"
            prefs.putString(R.string.SP_walk_restarted, "Y");
        }

        Intent i = new Intent(context, CherryWalkService.class);
        i.putExtra("started", true);

        Date endTime = new Date(prefs.getLong(R.string.SP_cherry_walk_end_date, 0L));
        Date beginTime = new Date(System.currentTimeMillis());

        prefs.putLong(R.string.SP_cherry_walk_start_date, beginTime.getTime());

        // An end time of 0 means none was stored, so the first start never requests a reset.
        if (endTime.getTime() > 0L && beginTime.getTime() >= endTime.getTime()) {
            i.putExtra("countReset", true);
        }

        Calendar c = Calendar.getInstance();
        c.setTime(beginTime);
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        endTime = c.getTime();
        prefs.putLong(R.string.SP_cherry_walk_end_date, endTime.getTime());
        prefs.putString(R.string.SP_cherry_walk_user, spEmail);
        i.putExtra("endTime", endTime.getTime());

        // From API 26 a service started while the app may be in the background has to be started
        // as a foreground service.
        if(Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }

        prefs.putBoolean(R.string.SP_cherry_walk_status, true);
    }

    @JavascriptInterface
    public boolean getCherryWalkStatus() {
        return (CherryWalkService.instance != null);
    }

    @JavascriptInterface
    public void stopCherryRunService() {
        Intent i = new Intent(context, CherryRunService.class);
        prefs.putBoolean(R.string.SP_cherry_run_status, false);
        context.stopService(i);
    }

    @JavascriptInterface
    public void continueCherryRunService() {
        Intent i = new Intent(context, CherryRunService.class);
        i.putExtra("endTime", prefs.getLong(R.string.SP_cherry_run_end_date, 0L));
        i.putExtra("destroyTime", prefs.getLong(R.string.SP_cherry_run_destroy_date, 0L));

        Date currentTime = new Date();
        if(currentTime.getTime() > prefs.getLong(R.string.SP_cherry_run_end_date, 0L) || currentTime.getTime() > prefs.getLong(R.string.SP_cherry_run_destroy_date, 0L)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    @JavascriptInterface
    public void startCherryRunService(String stopTime, String clearTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date delayDate = sdf.parse(clearTime);
        Date endDate = sdf.parse(stopTime);

        Intent i = new Intent(context, CherryRunService.class);
        prefs.putLong(R.string.SP_cherry_run_end_date, endDate.getTime());
        prefs.putLong(R.string.SP_cherry_run_destroy_date, delayDate.getTime());
        i.putExtra("endTime", endDate.getTime());
        i.putExtra("destroyTime", delayDate.getTime());

        Date currentTime = new Date();
        if(currentTime.getTime() > delayDate.getTime() || currentTime.getTime() > endDate.getTime()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }

        prefs.putBoolean(R.string.SP_cherry_run_status, true);
    }

    @JavascriptInterface
    public void setEndTimeToYesterday() {
        Date currentTime = new Date(System.currentTimeMillis());

        Calendar c = Calendar.getInstance();
        c.setTime(currentTime);
        c.add(Calendar.DATE, -1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Date endTime = c.getTime();
        prefs.putLong(R.string.SP_cherry_walk_end_date, endTime.getTime());
    }

    @JavascriptInterface
    public void killCherryWalkService() {
        Date currentTime = new Date(System.currentTimeMillis());

        Calendar c = Calendar.getInstance();
        c.setTime(currentTime);
        c.add(Calendar.SECOND, 30);
        currentTime = c.getTime();

        Intent killIntent = new Intent("KILL_WALK_TEST");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 119, killIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        context.registerReceiver(killWalkReceiver, new IntentFilter("KILL_WALK_TEST"));
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime.getTime(), pendingIntent);
    }

    /**
     * Stops the walk service and unregisters itself on the first matching broadcast. Another kill
     * therefore needs a new killCherryWalkService call to register it again.
     */
    public BroadcastReceiver killWalkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("KILL_WALK_TEST".equals(action)) {
                Intent killIntent = new Intent(WebBridge2.this.context, CherryWalkService.class);
                WebBridge2.this.context.stopService(killIntent);
                WebBridge2.this.context.unregisterReceiver(this);
            }
        }
    };

    @JavascriptInterface
    public boolean getCherryRunServiceAlive() {
        return CherryRunService.instance != null;
    }

    @JavascriptInterface
    public String getCherryRunStartTime() {
        long timeVal = (CherryRunService.instance != null) ? CherryRunService.instance.counter.startTime : context.getSharedPreferences("CherryRun", Context.MODE_PRIVATE).getLong("startTime", new Date(System.currentTimeMillis()).getTime());
        Date startTime = new Date(timeVal);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        return sdf.format(startTime);
    }

    @JavascriptInterface
    public int getCherryRunCount() {
        if(CherryRunService.instance != null) {
            return (int) CherryRunService.instance.counter.runStore.getFinalSteps();
        }
        SharedPreferences sp = context.getSharedPreferences("CherryRunHistory", Context.MODE_PRIVATE);
        return (int) sp.getLong("fSteps",0);
    }

    @JavascriptInterface
    public boolean getCherryRunStatus() {
        return prefs.getBoolean(R.string.SP_cherry_run_status, false);
    }

    @JavascriptInterface
    public void setCherryRunStatus(boolean status) {
        prefs.putBoolean(R.string.SP_cherry_run_status, status);
    }

    @JavascriptInterface
    public void delWvCache() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.clearCache(true);
                webView.clearHistory();
            }
        });
    }
    @JavascriptInterface
    public void quitApp() {
        activity.finishAffinity();

    }
    @JavascriptInterface
    public boolean saveBase64Pic(String base64) {
        String [] arr = base64.split(",");
        base64 = arr[1];

        Context act = context;
        byte[] decodedBytes = Base64.decode(base64, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        bitmap.getHeight();
        // The hh pattern is a 12-hour hour, so an image saved at 15:05 gets "03" in its name, the
        // same hour value as one saved at 03:05.
        String pictureName = "체리_후원결과_"+ new SimpleDateFormat("yyyyMMdd_hh-mm-ss").format(new Date()) + ".png";

        int sdkVersion = Build.VERSION.SDK_INT;
        if(PermissionHelper.checkSelfPermission(act, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Uri pictureCollection;
            if(sdkVersion >= Build.VERSION_CODES.Q) {
                pictureCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            else {
                pictureCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            ContentValues pictureDetails = new ContentValues();
            pictureDetails.put(MediaStore.Images.Media.DISPLAY_NAME, pictureName);
            pictureDetails.put(MediaStore.Images.Media.TITLE, pictureName);
            pictureDetails.put(MediaStore.Images.Media.ALBUM, "Cherry");
            pictureDetails.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

            Uri pictureContentUri = act.getContentResolver().insert(pictureCollection, pictureDetails);
            try {
                OutputStream oStream = act.getContentResolver().openOutputStream(pictureContentUri, "w");
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, oStream);
                oStream.flush();
                oStream.close();
                pictureCollection.getPath();
                return true;

            } catch (Exception ex) {
                ex.toString();
                ex.printStackTrace();
            }
        }
        return false;
    }
    @JavascriptInterface
    public String getFirebaseToken() {
        // Returns the literal string "null" when no token is stored. LoginTask treats that value
        // as missing and fetches a new token.
        return prefs.getString(R.string.SP_FCM_instance_id, "null");
    }

    @JavascriptInterface
    public String getAutoAuthVal() {
        return prefs.getString(R.string.SP_autoauth_cookie, "");
    }

    @JavascriptInterface
    public void setAutoAuthVal(String val) {
        prefs.putString(R.string.SP_autoauth_cookie, val);
    }

    @JavascriptInterface
    public void setAutoLogin(String val) {
        prefs.putString(R.string.SP_autologin, val);
    }

    @JavascriptInterface
    public void setAutoLoginReq(boolean val) {
        prefs.putBoolean(R.string.SP_autologinReq, val);
    }
    @JavascriptInterface
    public void setDisableDormancyReq(boolean val) {
        disableDormancyRequest = val;
    }

    @JavascriptInterface
    public String getAutoLogin() {
        return prefs.getString(R.string.SP_autologin, "");
    }

    @JavascriptInterface
    public boolean getAutoLoginReq() {
        return prefs.getBoolean(R.string.SP_autologinReq, true);
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        int version = Build.VERSION.SDK_INT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String deviceInfo = manufacturer + "|" + model + "|Android " + version + "|";

        String networkOperator = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        deviceInfo += networkOperator + "|" + prefs.getString(R.string.SP_FCM_instance_id, "");

        return deviceInfo;
    }

    @JavascriptInterface
    public String getCookie(String valueName) {
        new AppPreferences(context);
        String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String cks = CookieManager.getInstance().getCookie(baseURL);
        Map<String, String > cookieMap = new HashMap<String, String>();

        String returnValue = "";
        if (cks != null && cks.length() != 0)
        {
            String[] cookies = cks.split("; ");
            for (int i = 0; i < cookies.length; i++) cookieMap.put(cookies[i].split("=")[0], (cookies[i].split("=").length == 2 ? cookies[i].split("=")[1] : ""));
        }

        if (cookieMap.containsKey(valueName))
        {
            returnValue = cookieMap.get(valueName);
        }
        return returnValue;
    }
    @JavascriptInterface
    public String getCookies() {
        context.getSharedPreferences("e4net_pref", Context.MODE_PRIVATE).edit();
        String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String cks = CookieManager.getInstance().getCookie(baseURL);
        return cks;
    }
    @JavascriptInterface
    public void getTmpPass(final String CALLBACK_FUNC) {
        WebActivity act = (WebActivity)activity;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tmpPass = "";
                EditText editText = act.findViewById(R.id.webViewEditText);
                tmpPass = editText.getText().toString();
                webView.loadUrl("javascript:" + CALLBACK_FUNC + "('" + tmpPass + "');");
            }
        });
    }
    @JavascriptInterface
    public void clearTmpPass() {
        WebActivity act = (WebActivity)activity;
        act.runOnUiThread(new ClearPassRunnable(act));
    }
    @JavascriptInterface
    public void openNumberPad() {
        WebActivity act = (WebActivity)activity;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.loadingDialog.hide();
                act.runOnUiThread(new NumberPadRunnable(act, false));
            }
        });
    }
    @JavascriptInterface
    public void closeNumberPad() {
        WebActivity act = (WebActivity)activity;
        act.runOnUiThread(new NumberPadRunnable(act, true));
    }
    @JavascriptInterface
    public void getPicDeprecated(String callbackFunc) {
        prefs.putBoolean(R.string.SP_reload_on_resume, false);
        prefs.putString(R.string.SP_gallery_callback_func, callbackFunc);
        Activity act = activity;
        try {
            act.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Crop.REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(act, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }
    @JavascriptInterface
    public void getPic(String callbackFunc) {
        prefs.putBoolean(R.string.SP_reload_on_resume, false);
        prefs.putString(R.string.SP_gallery_callback_func, callbackFunc);
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;

        Activity act = activity;
        options.validate();
        options.validate();
        Intent intent = new Intent();
        intent.setClass(act, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        act.startActivityForResult(intent, 203);
    }
    @JavascriptInterface
    public void saveJs(String key, String val) {
        jsPrefs.editor.putString(key, val);
        jsPrefs.editor.apply();
    }
    @JavascriptInterface
    public String getJs(String key) {
        return jsPrefs.preferences.getString(key, "");
    }
    @JavascriptInterface
    public void startQRCodeScan(String callbackFunc) {
        prefs.putString(R.string.SP_qr_callback_func, callbackFunc);
        ScanIntentBuilder qrScanner = new ScanIntentBuilder(activity);
        qrScanner.formats = ScanIntentBuilder.DEFAULT_FORMATS;
        qrScanner.extras.put("PROMPT_MESSAGE", "사진 테두리 안에 QR코드를 인식해주세요.\nQR코드를 자동으로 인식합니다.");
        qrScanner.extras.put("BEEP_ENABLED", Boolean.FALSE);
        qrScanner.extras.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
        qrScanner.captureActivity = QRActivity.class;
        qrScanner.extras.put("BARCODE_IMAGE_ENABLED", Boolean.TRUE);

        Activity scanActivity = qrScanner.activity;
        if (qrScanner.captureActivity == null) {
            qrScanner.captureActivity = CaptureActivity.class;
        }
        Class<?> captureClass = qrScanner.captureActivity;
        Intent intent = new Intent(scanActivity, captureClass);
        intent.setAction("com.google.zxing.client.android.SCAN");
        if (qrScanner.formats != null) {
            StringBuilder formatList = new StringBuilder();
            for (String format : qrScanner.formats) {
                if (formatList.length() > 0) {
                    formatList.append(',');
                }
                formatList.append(format);
            }
            intent.putExtra("SCAN_FORMATS", formatList.toString());
        }
        // CLEAR_TOP reuses an existing scanner instance instead of stacking a second one, and
        // CLEAR_WHEN_TASK_RESET removes the scanner if the task is relaunched from the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        for (Map.Entry<String, Object> entry : qrScanner.extras.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
        qrScanner.activity.startActivityForResult(intent, 49374);
    }
    @JavascriptInterface
    public void startFingerprintScan(String callbackFunc, String cancelFunc, String reason, boolean cancellable, boolean fallback, String fallbackTitle) {

        if(prefs.getBoolean(R.string.SP_app_requires_update, false)) return;

        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        new FingerprintHelper(activity, new BiometricCallback(this, cancelFunc, cancellable, fallback, callbackFunc));
    }
    @JavascriptInterface
    public void cancelFingerprintScan() {
        if(Build.VERSION.SDK_INT < 28) {
            throw new NullPointerException();
        }
    }

    @JavascriptInterface
    public void openPayBook() {
        Intent intent;
        if(AppInstallChecker.isInstalled(activity, "kvp.jjy.MispAndroid320")) {
            intent = context.getPackageManager().getLaunchIntentForPackage("kvp.jjy.MispAndroid320");
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=kvp.jjy.MispAndroid320"));
        }

        context.startActivity(intent);
    }

    @JavascriptInterface
    public void shareAppLink(String link) {
        Activity act = activity;

        try
        {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, link);
            act.startActivity(Intent.createChooser(emailIntent, "선택하세요"));
        }
        catch (Exception e)
        {
        }
    }
    @JavascriptInterface
    public void openLandscapeActivity(String url) {
        Intent landscapeIntent = new Intent(context, LandscapeActivity.class);
        landscapeIntent.putExtra("url", url);
        context.startActivity(landscapeIntent);
    }
    @JavascriptInterface
    public void addShortcut(String url) {
        Activity act = (Activity)context;
        Intent shortcutIntent = new Intent(act, WebActivity.class);
        shortcutIntent.putExtra("overrideURL", url);
        shortcutIntent.setAction("LOCATION_SHORTCUT");
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        String result = "";
        // Before Android O the legacy launcher broadcast is used, with duplicate=false asking the
        // launcher not to add a second copy. From O on, pinned shortcuts go through
        // ShortcutManager, and the result is "failed_to_add" when the launcher does not support
        // pinning.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            String shortcutName = "yoyo";
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            intent.putExtra("duplicate", false);

            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(act, R.drawable.ic_launcher_updated));

            act.sendBroadcast(intent);
            result = "added_to_homescreen";
        } else {

            ShortcutManager mShortcutManager = act.getSystemService(ShortcutManager.class);

            if (!mShortcutManager.isRequestPinShortcutSupported()) {
                result = "failed_to_add";
            } else {
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo
                                .Builder(act, "browser-shortcut-")
                                .setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(act, R.drawable.ic_launcher_updated))
                                .setShortLabel("yoyo")
                                .build();

                mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
                result = "added_to_homescreen";
            }
        }

        System.out.println(result);
    }

    @JavascriptInterface
    public boolean pedometerAvailable() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (counter != null) {
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    public void test() {
        String testApiUrl = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/public/test/api/model/getDataExceptionTest";
        ApiRequest testRequest = new ApiRequest(testApiUrl, null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new TestLoginTask(context).execute(testRequest);
            }
        });
    }

    @JavascriptInterface
    public String testEncrypt(String data) {
        return HashUtil.altHash(data);
    }

    @JavascriptInterface
    public void checkCherryRunPermission(String callbackFunc) {
        prefs.putString(R.string.SP_cherry_run_permission_callback, callbackFunc);
        if (PermissionHelper.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_DENIED) {
            activity.requestPermissions(new String[]{"android.permission.ACTIVITY_RECOGNITION"}, 777);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + callbackFunc + "(" + true + ")");
                }
            });
        }
    }
    @JavascriptInterface
    public void checkCameraPermission(String permissionCallback, String cameraCallback) {
        prefs.putString(R.string.SP_camera_permission_callback, permissionCallback);
        prefs.putString(R.string.SP_camera_callback, cameraCallback);
        if(PermissionHelper.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
            activity.requestPermissions(new String[] {"android.permission.CAMERA"}, 888);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + permissionCallback + "(" + true + ", '" + cameraCallback + "')");
                }
            });
        }
    }
    @JavascriptInterface
    public String makeMerkle(String origSum, String arrSum) {
        String orig = MiscUtils.toHex(Digests.digest(origSum.getBytes(StandardCharsets.UTF_8)));

        byte[] arrBuff;
        byte[] origBuff;
        if (arrSum.length() == 0) {
            arrBuff = new byte[0];
            origBuff = new byte[0];
        } else {
            arrBuff = MiscUtils.fromHex(arrSum);
            origBuff = MiscUtils.fromHex(orig);
        }
        byte[] merkleRoot;
        byte[] plainMerkle ;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(origBuff);
            outputStream.write(arrBuff);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        merkleRoot = outputStream.toByteArray();
        plainMerkle = Digests.digest(merkleRoot);

        return MiscUtils.toHex(plainMerkle);
    }

    @JavascriptInterface
    public String checkFingerprintRequirements() {
        int android_ver = Build.VERSION.SDK_INT;
        BiometricManager biometricManager = null;
        BiometricCompat compat = null;
        if(android_ver >= Build.VERSION_CODES.Q) {
            biometricManager = context.getSystemService(BiometricManager.class);
        } else {
            compat = new BiometricCompat(context);
        }
        int errno = -1;
        if(android_ver >= Build.VERSION_CODES.Q) {
            errno = biometricManager.canAuthenticate();
        } else {
            if(!compat.isHardwareDetected()) errno = 1;
            else if(!compat.hasEnrolledFingerprints()) errno = 11;
            else errno = 0;
        }
        if(errno == 0) {
            return "Success";
        }
        else if(errno == 11){
            return "Unregister";
        }
        else {
            return "Unable";
        }
    }
    @JavascriptInterface
    public void triggerBackBtn()
    {
        WebActivity activity = (WebActivity)this.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.handleBackPress();
            }
        });
    }

    @JavascriptInterface
    public boolean getBiometricAuth() {
        return prefs.getBoolean(R.string.SP_use_fingerprint, false);
    }
    @JavascriptInterface
    public void setBiometricAuth(boolean enable) {
        prefs.putBoolean(R.string.SP_use_fingerprint, enable);
    }

    @JavascriptInterface
    public void copyToClipboard(String data) {
        Toast.makeText(context, "클립보드에 저장되었습니다", Toast.LENGTH_LONG).show();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", data);
        clipboard.setPrimaryClip(clip);
    }

    @JavascriptInterface
    public void getADID(String funcName) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PlayServicesException e) {
            e.printStackTrace();
        }
        final String adId = (adInfo != null) ? adInfo.getId() : null;
        Log.d("getADID", "getADID: " + adId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + funcName + "('" + adId + "');");
            }
        });

    }

    @JavascriptInterface
    public void clearSavedFirebaseId() {
        prefs.putString(R.string.SP_FCM_instance_id, "null");
    }
    @JavascriptInterface
    public void clearAppCache() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.clearCache(true);
            }
        });
        MiscUtils.clearCache(context, null);
    }
    @JavascriptInterface
    public void setCookie(String cookie) {
        new AppPreferences(context);
        String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        CookieManager cookieManager = CookieManager.getInstance();

        CookieManager.getInstance().setCookie(baseURL, cookie);
        cookieManager.flush();
    }
    @JavascriptInterface
    public void convertMember(String callbackFunc) {
        String seed = getDecryptedSeed();
        String passwordHash = getPasswordHash();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // only the server's own pages get the seed
                if (((WebActivity) activity).isServerUrl(webView.getUrl()))
                    webView.loadUrl("javascript:" + callbackFunc + "('" + seed + "', '" + passwordHash + "');");
            }
        });
    }


    @JavascriptInterface
    public void initCherryRun() {
        boolean serviceStatus = getCherryRunStatus();
        boolean serviceRunning = (CherryRunService.instance != null);

        if(serviceStatus && !serviceRunning) {
            continueCherryRunService();
        }
        else if(!serviceStatus && serviceRunning) {
            stopCherryRunService();
        }
    }

    /**
     * Handles the reply to login(). It makes sure a Firebase token is stored before the reply is
     * processed, because the form body built afterwards sends that token as fbId.
     */
    public class LoginTask extends ApiTask {
        public final WebBridge2 bridge = WebBridge2.this;

        public LoginTask(Context c) {
            super(c);
        }

        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            // Three placeholder strings mean no real token: "null" and the two default texts. A
            // missing key yields the second call's own default and also triggers a fetch. The
            // reply is handled after the fetch whether or not the fetch succeeded.
            if (!prefs.getString(R.string.SP_FCM_instance_id, "null").equals("null") && !(prefs.getString(R.string.SP_FCM_instance_id, "No FCM at Login").equals("No FCM at Login")) && !(prefs.getString(R.string.SP_FCM_instance_id, "No FCM ID Error").equals("No FCM ID Error")))
                handleLoginResponse(result);
            else
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(tokenTask -> {
                    if (tokenTask.isSuccessful()) {
                        prefs.putString(R.string.SP_FCM_instance_id, tokenTask.getResult());
                    }
                    handleLoginResponse(result);
                });
        }

        /**
         * Builds postBody for loginRedirect from the signature that login() produced. It then
         * checks that the server signed this wallet's address and tells the page which outcome
         * applies.
         */
        public void handleLoginResponse(String result)
        {
            loginPath.equals("");

            WebView tmpWebView = activity.findViewById(R.id.testWV);

            CookieHelper tokenStore = new CookieHelper(context);

            JSONObject postParam = new JSONObject();
            try {
                postParam.accumulate("address", getWalletAddress());
                postParam.accumulate("signature", signature);
                postParam.accumulate("ph", getPasswordHash());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                String model = Build.MODEL;
                String manufacturer = Build.MANUFACTURER;
                int version = Build.VERSION.SDK_INT;
                String networkOperator = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();

                // Every value is form-encoded with UTF-8, so postBody is ASCII and can be sent
                // as-is by loginRedirect. If any encode call throws, the exception is swallowed
                // and postBody keeps only what was assigned before the failure.
                postBody = "address=" + URLEncoder.encode(getWalletAddress(), "UTF-8") + "&signature=" + URLEncoder.encode(signature, "UTF-8") + "&fbId=" + URLEncoder.encode(prefs.getString(R.string.SP_FCM_instance_id, "No FCM at Login 2"), "UTF-8");
                postBody += "&ph=" + URLEncoder.encode(getPasswordHash(), "UTF-8");
                postBody += "&deviceMakerNm=" + URLEncoder.encode(manufacturer, "UTF-8") + "&deviceModelNm=" + URLEncoder.encode(model, "UTF-8") + "&deviceOsVerNm=" + URLEncoder.encode("Android " + version, "UTF-8") + "&deviceTelecomNm=" + URLEncoder.encode(networkOperator, "UTF-8");
            } catch (Exception e) {

            }

            JSONObject jsobj = null;
            try {
                // The reply must contain "page", "result", "publicKey" and "signMsg". If any is
                // missing, a JSONException lands in the catch and the page gets no callback at
                // all.
                jsobj = new JSONObject(result);
                jsobj.getString("page");
                String resultString = jsobj.getString("result");
                String accessToken;
                if (jsobj.has("data") && jsobj.getJSONObject("data").has("access_token")) {
                    accessToken = jsobj.getJSONObject("data").getString("access_token");
                } else {
                    accessToken = "";
                }
                // The server key is saved first and then read back to verify a SHA256withRSA
                // signature over the UTF-8 wallet address, decoded from Base64 signMsg.
                prefs.putString(R.string.SP_server_pubkey, jsobj.getString("publicKey"));
                String serverSignature = jsobj.getString("signMsg");
                String address = prefs.getString(R.string.SP_walletAddress, "error");

                prefs.getString(R.string.SP_server_pubkey, "null");
                PublicKey pubKeyObj = RsaUtil.toPublicKey(prefs.getString(R.string.SP_server_pubkey, "null"));

                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(pubKeyObj);
                sig.update(address.getBytes(StandardCharsets.UTF_8));
                boolean verifyState = sig.verify(Base64.decode(serverSignature, 0));

                String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
                String jsUrl;

                // "result" is compared as a string; a JSON boolean true reads as "true" through
                // getString. True with a valid signature sets the access_token cookie and routes
                // by "type". "false" calls recoveredAlert. Any other value, or true with a failed
                // verification, falls through to loginErrorAlert.
                if(resultString.equals("true")) {
                    if (verifyState) {
                        String cookieString = "access_token" + "=" + accessToken;
                        CookieManager.getInstance();
                        tokenStore.clearAccessToken();
                        CookieManager.getInstance().setCookie(baseURL, cookieString);

                        // A dormantUser type sets the static flag, so the next login() skips its
                        // password branch, and passes the server's nickname to the page. Other
                        // types pass the access token instead. With no type, the page's allowance
                        // check receives the address and decrypted seed.
                        if(jsobj.has("type")) {
                            if("dormantUser".equals(jsobj.getString("type"))) {
                                dormantUser = true;
                                jsUrl = "javascript:loginExceptionCase('" + jsobj.getString("type") + "','" + jsobj.getString("userNcm") + "');";
                            }
                            else {
                                jsUrl = "javascript:loginExceptionCase('" + jsobj.getString("type") + "','" + accessToken + "');";
                            }
                        }
                        else {
                            jsUrl = "javascript:donate.loginAllowanceCheck('" + getWalletAddress() + "','" + getDecryptedSeed() + "');";
                        }
                        tmpWebView.loadUrl(jsUrl);
                        return;
                    }
                }
                else if(resultString.equals("false")) {
                    jsUrl = "javascript:recoveredAlert();";
                    tmpWebView.loadUrl(jsUrl);
                    return;
                }

                tmpWebView.loadUrl("javascript:loginErrorAlert();");
            } catch (Exception e) {
                jsobj = new JSONObject();
                e.printStackTrace();
            }
        }
    }

    /**
     * Only reports a missing reply with a toast; a QR login reply is not read further.
     */
    public class QrLoginTask extends ApiTask {

        public QrLoginTask(Context c) {
            super(c);
        }

        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            if(result == null) {
                Toast.makeText(context, "서버 연결에 오류가 있습니다", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class TestLoginTask extends ApiTask {

        public TestLoginTask(Context c) {
            super(c);
        }

        /**
         * Fields missing from the reply keep their "" defaults because the JSONException is
         * caught, and the cookie is set in every non-null case. Result "true" loads base URL plus
         * page, "false" calls recoveredAlert, and anything else ends in loginErrorAlert.
         */
        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            WebView tmpWebView = activity.findViewById(R.id.testWV);

            if(result != null) {

                JSONObject jsobj = new JSONObject();
                CookieHelper tokenStore = new CookieHelper(context);
                String accessToken = "";
                String page = "";
                String resultVal = "";
                try {
                    jsobj = new JSONObject(result);
                    page = jsobj.getString("page");
                    resultVal = jsobj.getString("result");
                    accessToken = jsobj.getJSONObject("data").getString("access_token");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
                String cookieString = "access_token" + "=" + accessToken;
                CookieManager.getInstance();
                tokenStore.clearAccessToken();
                CookieManager.getInstance().setCookie(baseURL, cookieString);
                baseURL += page;

                if(resultVal.equals("true")) {
                    tmpWebView.loadUrl(baseURL);
                    return;
                }
                else if(resultVal.equals("false")) {
                    tmpWebView.loadUrl("javascript:recoveredAlert();");
                    return;
                }
            }
            tmpWebView.loadUrl("javascript:loginErrorAlert();");
        }
    }

    public class RecoverTask extends ApiTask {

        public RecoverTask(Context c) {
            super(c);
        }

        /**
         * Handles the reply to recover(). A null reply, a false result or a JSON error all call
         * fnAlertPopup(false).
         */
        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            WebView tmpWebView = activity.findViewById(R.id.testWV);
            if (result == null) {
                tmpWebView.loadUrl("javascript:fnAlertPopup(false)");
                return;
            }

            JSONObject jsobj = null;
            try {
                jsobj = new JSONObject(result);

                if (!jsobj.getBoolean("result")) {
                    tmpWebView.loadUrl("javascript:fnAlertPopup(false)");
                    return;
                }

                // On success the local state is reset to a freshly registered user: nickname
                // saved, registration and auto-login on, unity off (which also rewrites its
                // cookie), failure counter cleared and biometrics off.
                String nickname = jsobj.getJSONObject("data").getString("nickname");
                prefs.putString(R.string.SP_nickname, nickname);
                prefs.putBoolean(R.string.SP_register_success, true);
                prefs.putString(R.string.SP_autologin, "Y");
                prefs.putBoolean(R.string.SP_autologinReq, true);
                setUnity(false);
                resetIncorrectPass();
                setBiometricAuth(false);

                // A reply that lacks either token finishes here: dormant accounts go to the
                // dormancy page with the nickname, others get a plain success popup. Only a reply
                // with both tokens passes them on to the page below.
                if(jsobj.has("data") && !(jsobj.getJSONObject("data").has("access_token") && jsobj.getJSONObject("data").has("refresh_token"))) {
                    if(jsobj.getJSONObject("data").has("type") && "dormantUser".equals(jsobj.getJSONObject("data").getString("type"))) {
                        dormantUser = true;
                        tmpWebView.loadUrl("javascript:fnGoDormancyInfo('" + nickname + "')");
                    }
                    else {
                        tmpWebView.loadUrl("javascript:fnAlertPopup(true)");
                    }
                    return;
                }

                String accessToken = jsobj.getJSONObject("data").getString("access_token");
                String refreshToken = jsobj.getJSONObject("data").getString("refresh_token");

                tmpWebView.loadUrl("javascript:fnAlertPopup(true,'" + jsobj.getJSONObject("data").getString("access_token") + "','" + jsobj.getJSONObject("data").getString("refresh_token") + "')");
            } catch (JSONException e) {
                e.printStackTrace();
                tmpWebView.loadUrl("javascript:fnAlertPopup(false)");
            }

            // jsobj is still null only when the reply text itself could not be parsed. That case
            // also gets a connection-problem toast after the failure popup.
            if (jsobj == null) {
                Toast.makeText(context, "서버 연결에 문제가 있습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class RegisterTask extends ApiTask {

        public WebView tmpWebView;

        public RegisterTask(Context c) {
            super(c);
            // The WebView is looked up when the task is created on the UI thread, then reused when
            // the reply arrives.
            tmpWebView = activity.findViewById(R.id.testWV);
        }

        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;

            if(result != null) {
                try {
                    JSONObject jsobj = new JSONObject(result);
                    String msg = jsobj.has("message") ? jsobj.getString("message") : "";

                    // The page receives both tokens first, then the registration, auto-login and
                    // server public key values are saved. A false result passes the server message
                    // to the popup and marks registration as not done. A null reply shows a fixed
                    // failure message.
                    if (jsobj.getBoolean("result")) {
                        String jsCall = "javascript:fnAlertPopup(true,'";
                        jsCall += jsobj.getJSONObject("data").getString("access_token") + "','";
                        jsCall += jsobj.getJSONObject("data").getString("refresh_token") + "')";
                        tmpWebView.loadUrl(jsCall);

                        prefs.putBoolean(R.string.SP_register_success, true);
                        prefs.putString(R.string.SP_autologin, "Y");
                        prefs.putBoolean(R.string.SP_autologinReq, true);
                        prefs.putString(R.string.SP_server_pubkey, jsobj.getJSONObject("data").getString("publicKey"));
                    } else {
                        tmpWebView.loadUrl("javascript:fnAlertPopup(false, '" + msg + "')");
                        prefs.putBoolean(R.string.SP_register_success, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                tmpWebView.loadUrl("javascript:fnAlertPopup(false,'서버 처리 중 문제가 발생했습니다. 잠시 후 다시 시도해주세요.')");
            }
        }
    }

    @JavascriptInterface
    public void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
    /**
     * Marks the page for reload when the activity resumes; the picker methods turn it off again
     * before leaving the app.
     */
    @JavascriptInterface
    public void setRefreshOnResume() {
        this.prefs.putBoolean(R.string.SP_reload_on_resume, true);
    }

    @JavascriptInterface
    public void loginRedirect(String status) throws UnsupportedEncodingException {
        String val = getDecryptedSeed();

        if (status.equals(val)) {
            redirectUrl = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/public/member/loginUserGoMain";

            if(!loginPath.equals("")) {
                redirectUrl += ("?redUrl=" + URLEncoder.encode(loginPath, "utf-8"));
                loginPath = "";
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.postUrl(redirectUrl, postBody.getBytes());
                }
            });
        }
    }
    @JavascriptInterface
    public void toggleSocialPopup(boolean b) {
        WebActivity act = (WebActivity)activity;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog diag = act.socialDialog;
                if(b) diag.show();
                else diag.hide();
            }
        });
    }
    @JavascriptInterface
    public void createChallenge(String campaignAddr, String startDate, String endDate, String chText, String chAttachments, boolean approve, int impactAmount) {
        String address = prefs.getString(R.string.SP_walletAddress, "error");

        JSONObject challengeParam = new JSONObject();
        JSONObject chObj = new JSONObject();
        JSONObject contentObj = new JSONObject();
        JSONObject challengerInfo = new JSONObject();
        try {
            chObj.put("campaignAddr", campaignAddr);
            chObj.put("startDate", startDate);
            chObj.put("endDate", endDate);
            chObj.put("impactAmount", impactAmount);
            contentObj.put("chText", chText);
            contentObj.put("chAttachments", chAttachments);
            chObj.put("content", contentObj);
            challengerInfo.put("userAddr", address);
            challengerInfo.put("nickname", getNickname());
            challengeParam.put("challengerInfo", challengerInfo);
            challengeParam.put("ch", chObj);
            // challengeJson holds the same object, so "approve", added on the next line, is
            // present in it as well.
            challengeJson = challengeParam;
            challengeParam.put("approve", approve);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        ApiRequest request = new ApiRequest((baseURL + "/public/luniverse/challenge/authentication"), challengeParam);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ChallengeCreateTask(context).execute(request);
            }
        });
    }
    @JavascriptInterface
    public void prepareBet(String _pubKeyHash, String pubKey, int sliderVal, boolean approve) {
        String address = prefs.getString(R.string.SP_walletAddress, "error");

        JSONObject postParam = new JSONObject();
        new JSONObject();
        String encryptedJson = encryptApproval(pubKey, sliderVal, approve);

        try {
            postParam.put("walletAddr", address);
            postParam.put("pubKeyHash", _pubKeyHash);
            postParam.put("encChallenge", encryptedJson);
            postParam.put("impactTokenAmt", sliderVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CookieHelper tokenStore = new CookieHelper(context);
        String accessTokenCookie = "access_token=" + tokenStore.getAccessToken();

        prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        ApiRequest request = new ApiRequest((baseURL + "/public/luniverse/getGas"), postParam);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ChallengeBetTask(context, accessTokenCookie).execute(request);
            }
        });
    }
    @JavascriptInterface
    public void prepareDonate(int donateAmount) {
        String address = prefs.getString(R.string.SP_walletAddress, "error");

        JSONObject postParam = new JSONObject();
        try {
            postParam.put("walletAddr", address);
            postParam.put("donateAmount", donateAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CookieHelper tokenStore = new CookieHelper(context);
        String accessTokenCookie = "access_token=" + tokenStore.getAccessToken();

        prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        ApiRequest request = new ApiRequest((baseURL + "/public/luniverse/getGas"), postParam);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DonateApproveTask(context, accessTokenCookie).execute(request);
            }
        });
    }
    @JavascriptInterface
    public void sendBetResult(String txHash, String bettingEvent, String contactRequestInfo, boolean isTxSuccess) {
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("chBettingTxHash", txHash);
            postParam.put("chBettingEvent", bettingEvent);
            postParam.put("contactRequstInfo", contactRequestInfo);
            postParam.put("isTxSuccess", isTxSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CookieHelper tokenStore = new CookieHelper(context);
        String accessTokenCookie = "access_token=" + tokenStore.getAccessToken();

        prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        String baseURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
        ApiRequest request = new ApiRequest((baseURL + "/luniverse/challenge/priv/betting"), postParam);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BettingCallbackTask(context, accessTokenCookie).execute(request);
            }
        });
    }
    @JavascriptInterface
    public void downloadManager(String downloadCallback, String dUrl, String saveFileName) {
        this.prefs.putString(R.string.SP_download_callback, downloadCallback);

        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        String dir = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + saveFileName);
        File file = new File(dir);
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        Uri source_uri = Uri.parse(dUrl);
        DownloadManager.Request request = new DownloadManager.Request(source_uri);
        source_uri.getPathSegments();

        request.setTitle(saveFileName);
        request.setDestinationUri(Uri.fromFile(file));
        request.setAllowedOverMetered(true);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        this.downloadId = this.downloadManager.enqueue(request);
        context.registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other downloads are ignored. The receiver unregisters itself only
            // when its own download finishes.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();

            if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadIdVal = downloadId;
                if(downloadIdVal == referenceId) {
                    WebBridge2.this.context.unregisterReceiver(this);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(referenceId);

                    Cursor c = downloadManager.query(query);
                    if (c != null && c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                        int status = c.getInt(columnIndex);
                        int reason = c.getInt(columnReason);

                        c.close();

                        String downloadCallback = prefs.getString(R.string.SP_download_callback, "");
                        final String finalStatus;

                        // Maps the final status to one letter for the page: success gives "S",
                        // paused gives "P", and failure or any other status gives "F".
                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                finalStatus = "S";
                                break;
                            case DownloadManager.STATUS_FAILED:
                                finalStatus = "F";
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                finalStatus = "P";
                                break;
                            default:
                                finalStatus = "F";
                                break;
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:" + downloadCallback + "('" + finalStatus + "');");
                            }
                        });
                    } else if (c != null) {
                        c.close();
                    }
                }
            } else if(DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            }
        }
    };

    /**
     * Final step of challenge creation. It stores the server's challenge record together with the
     * nonce and approve flag kept in challengeJson. The nonce is the one written by the latest
     * encryptApproval call, which matches the encrypted payload only if no other encryption ran in
     * between.
     */
    public class ChallengeKeyTask extends ApiTask {
        public ChallengeKeyTask(Context c) {
            super(c);
        }

        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            if(result == null) {
                Toast.makeText(context, "서버 연결에 오류가 있습니다", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject dataObj = null;
            ChallengeEntity newChallenge = new ChallengeEntity();
            try {
                dataObj = new JSONObject(result).getJSONObject("data");
                newChallenge.pubKeyHash = dataObj.getString("pubKeyHash");
                newChallenge.pubKey = dataObj.getString("pubKey");
                newChallenge.createDate = dataObj.getInt("createDate");
                newChallenge.challengeScAddr = dataObj.getString("challengeSCAddr");
                newChallenge.txId = dataObj.getString("txId");
                newChallenge.encChallengeHash = dataObj.getString("encChallengeHash");
                newChallenge.encChallenge = dataObj.getString("encChallenge");
                newChallenge.nonce = challengeJson.getString("nonce");
                newChallenge.approve = challengeJson.getBoolean("approve");
                newChallenge.impactAmount = dataObj.getInt("impactAmount");
                newChallenge.walletAddress = prefs.getString(R.string.SP_walletAddress, "no wallet");

                ChallengeBettingDao challengeBettingDao = database.challengeBettingDao();
                ChallengeEntity[] entities = {newChallenge};
                ChallengeBettingDaoImpl daoImpl = (ChallengeBettingDaoImpl) challengeBettingDao;
                // Begin, insert, mark successful, and end in finally, so an insert failure rolls
                // back instead of leaving a partial transaction open.
                daoImpl.db.assertNotSuspendingTransaction();
                daoImpl.db.beginTransaction();
                try {
                    daoImpl.insertionAdapter.insert(entities);
                    daoImpl.db.setTransactionSuccessful();
                } finally {
                    daoImpl.db.endTransaction();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(dataObj == null) {
                Toast.makeText(context, "서버 연결에 문제가 있습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class ChallengeCreateTask extends ApiTask {
        public final WebBridge2 bridge = WebBridge2.this;

        public ChallengeCreateTask(Context c) {
            super(c);
        }

        /**
         * Second step of challenge creation. It encrypts the approval with the challenge public
         * key from the reply and hashes the ciphertext into hex chEncHash. It then sends the
         * stored challenge details to challenge/new, and ChallengeKeyTask saves the result.
         */
        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            if(result == null) {
                Toast.makeText(context, "서버 연결에 오류가 있습니다", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject dataObj = null;
            try {
                dataObj = new JSONObject(result).getJSONObject("data");
                String chPubKey = dataObj.getString("chPubKey");
                String chPubKeyHash = dataObj.getString("chPubKeyHash");
                String rawChallengeString = challengeJson.toString();
                RsaUtil.toPublicKey(chPubKey);

                String encryptedJson;
                try {
                    String nonce = UUID.randomUUID().toString();
                    challengeJson.put("nonce", nonce);

                    int impactAmount = challengeJson.getJSONObject("ch").getInt("impactAmount");
                    encryptedJson = encryptApproval(chPubKey, impactAmount, challengeJson.getBoolean("approve"));
                }
                catch(Exception e) {
                    e.printStackTrace();
                    encryptedJson = "rsa encryption fail";
                }

                HashUtil.altHash(rawChallengeString);
                byte[] chEncDigest = Digests.digest(encryptedJson.getBytes(StandardCharsets.UTF_8));
                String chEncHash = MiscUtils.toHex(chEncDigest);

                JSONObject postParam = new JSONObject();
                try {
                    postParam.put("chCreateDate", challengeJson.getJSONObject("ch").getString("startDate"));
                    postParam.put("chEndDate", challengeJson.getJSONObject("ch").getString("endDate"));
                    postParam.put("campaignAddr", challengeJson.getJSONObject("ch").getString("campaignAddr"));
                    postParam.put("chPubKey", chPubKey);
                    postParam.put("chPubKeyHash", chPubKeyHash);
                    postParam.put("userAddr", challengeJson.getJSONObject("challengerInfo").getString("userAddr"));
                    postParam.put("nickname", challengeJson.getJSONObject("challengerInfo").getString("nickname"));
                    postParam.put("chEnc", encryptedJson);
                    postParam.put("chEncHash", chEncHash);
                    postParam.put("impactAmount", challengeJson.getJSONObject("ch").getInt("impactAmount"));

                    prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
                    String serverURL = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url));
                    ApiRequest request = new ApiRequest((serverURL + "/public/luniverse/challenge/new"), postParam);

                    // The next request is started on the UI thread, the same way every other task
                    // here is started.
                    activity.runOnUiThread(() -> new ChallengeKeyTask(context).execute(request));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(dataObj == null) {
                Toast.makeText(context, "서버 연결에 문제가 있습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class ChallengeBetTask extends AuthApiTask {

        public ChallengeBetTask(Context c, String cookie) {
            super(c, cookie);
        }

        /**
         * Takes the wallet, key hash, encrypted challenge and amount from the reply, plus the raw
         * transaction parsed as JSON. It hands them to challenge.makeChallengeBet in the page.
         * Both JSON objects are inserted as object literals through toString.
         */
        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            if (result == null) {
                Toast.makeText(context, "서버 연결에 오류가 있습니다", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject dataObj = null;
            JSONObject retJson = new JSONObject();

            try {
                dataObj = new JSONObject(result).getJSONObject("data");
                retJson.put("walletAddr", dataObj.getString("walletAddr"));
                retJson.put("pubKeyHash", dataObj.getString("pubKeyHash"));
                retJson.put("encChallenge", dataObj.getString("encChallenge"));
                retJson.put("impactTokenAmt", dataObj.getString("impactTokenAmt"));

                JSONObject rtxJobj = new JSONObject(dataObj.getString("rawTx"));
                String retString = retJson.toString();
                webView.loadUrl("javascript:challenge.makeChallengeBet('" + getDecryptedSeed() + "', " + retString + ", " + rtxJobj +  ");");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(dataObj == null) {
                Toast.makeText(context, "서버 연결에 문제가 있습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }
    public class BettingCallbackTask extends AuthApiTask {
        public BettingCallbackTask(Context c, String cookie) {
            super(c, cookie);
        }

        /**
         * Calls bettingCallback() on any non-null reply without looking at its content.
         */
        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            if(result != null) {
                JSONObject jobj = new JSONObject();
                try {
                    webView.loadUrl("javascript:bettingCallback();");
                    jobj = new JSONObject(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public class DonateApproveTask extends AuthApiTask {
        public DonateApproveTask(Context c, String cookie) {
            super(c, cookie);
        }

        /**
         * Same structure as ChallengeBetTask, but passes the donation amount and target wallet to
         * donate.approve along with the raw transaction.
         */
        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            if (result == null) {
                Toast.makeText(context, "서버 연결에 오류가 있습니다", Toast.LENGTH_LONG).show();
                return;
            }

            JSONObject dataObj = null;
            JSONObject retJson = new JSONObject();

            try {
                dataObj = new JSONObject(result).getJSONObject("data");
                retJson.put("walletAddr", dataObj.getString("walletAddr"));
                retJson.put("donateAmount", dataObj.getString("donateAmount"));
                retJson.put("poeWalletAdres", dataObj.getString("poeWalletAdres"));

                JSONObject rtxJobj = new JSONObject(dataObj.getString("rawTx"));
                String retString = retJson.toString();
                webView.loadUrl("javascript:donate.approve('" + getDecryptedSeed() + "', " + retString + ", " + rtxJobj +  ");");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(dataObj == null) {
                Toast.makeText(context, "서버 연결에 문제가 있습니다.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the reply from openInExtBrowserForDonate. Any status other than 200 shows an error
     * popup. Otherwise the reply body becomes the token in a webRedirect link, which opens outside
     * the app.
     */
    public class PaymentRedirectTask extends AuthApiTask {
        public PaymentRedirectTask(Context c, String cookie) {
            super(c, cookie);
        }

        @Override
        public void onPostExecute(Object o1) {
            String result = (String) o1;
            if(result != null) {
                if(statusCode != 200) {
                    webView.loadUrl("javascript:cmmPop.alertPopup('서버 처리 중 문제가 발생했습니다. 잠시 후 다시 시도해주세요.')");
                    return;
                }

                String toRedUrl = null;

                try {

                    // The seed is form-encoded and each "+" then turned into "-", so a value with
                    // a space, "a b", is sent as "a-b". The redirect target is appended without
                    // encoding.
                    toRedUrl = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/public/webRedirect?url=" + redirectUrl + "&token=" + result
                            + "&sid=" + URLEncoder.encode(getDecryptedSeed(), "utf-8").replace("+", "-") + "&ph=" + URLEncoder.encode(getPasswordHash(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                openUrlExternally(toRedUrl);
            }

        }
    }
}
