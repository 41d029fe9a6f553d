/*
 * Hosts the app's web UI in a WebView and turns native events into page loads or JavaScript calls.
 * onCreate builds the loading and social dialogs, cookies, WebView settings, the "Android" bridge,
 * download handling and the PIN field, then picks a start page from intent data, extras and stored
 * preferences. Almost every navigation goes through loadPage, which may defer the load to a
 * FcmTokenCallback, and isServerUrl compares URLs with the base URL stored in prefs.
 * onActivityResult sends QR scans, pending auth-code requests, login callbacks, file-chooser
 * picks, crops and Google sign-in to the page, using JavaScript function names read from prefs.
 */
package net.lanlalix.cherry.Activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.PageCookies;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import http.HttpRequestTask;

import auth.AuthCodeFlow;
import auth.AuthCodeHandler;
import auth.PendingAuth;

import base.BaseActivity;

import callback.CallbackRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Objects;

import logging.AppLogger;

import net.lanlalix.cherry.Database.MainDatabase;
import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONException;
import org.json.JSONObject;

import scan.ScanResult;

import app.webview.WebBridge2;

import session.AuthRegistry;

import social.login.FacebookLogin;
import social.login.GoogleLogin;

import util.AppPreferences;
import util.CookieHelper;
import util.ImageEncoder;

import webclient.ChromeClient;
import webclient.WebClient;

public class WebActivity extends BaseActivity {

    /**
     * Page-driven PIN field: its text watcher reports the digit count to the page and signals
     * completion at six digits.
     */
    public EditText pinInput;

    public WebView webView;

    /**
     * Exposed to page JavaScript as the global "Android" in onCreate.
     */
    public WebBridge2 bridge;
    public CookieHelper cookieHelper;

    /**
     * Given to WebClient in onCreate, cancelled in onResume and dismissed in onDestroy so its
     * window doesn't outlive the activity.
     */
    public AlertDialog loadingDialog;
    /**
     * Assigned in onCreate after the cookie helper and dialogs; loadPage, isServerUrl and every
     * result handler read it, so none of them may run before that assignment.
     */
    public AppPreferences prefs;
    /**
     * Built in onCreate around the social_popup layout with a Facebook LoginButton inside; this
     * class only creates it.
     */
    public AlertDialog socialDialog;

    /**
     * Set when permission request 777 is denied, read and reset by the next onResume so the
     * rfsOnResm reload is skipped once.
     */
    public boolean cameraPermissionDenied =false;

    /**
     * Static, so it is shared by all instances; onCreate sets it to the creation time, which makes
     * a first back press within 2000 ms of creation (with no history or hstBckUrl) exit at once.
     */
    public static long lastBackPressTime;
    /**
     * Static so the looping loading animation built in onCreate stays reachable after the activity
     * method returns.
     */
    public static AnimationDrawable frameAnimation;

    /**
     * Dispatches activity results by request code. The QR branch and the auth/login branch are
     * exclusive; results that neither consumes fall through to the independent checks for file
     * chooser, Crop pick and crop, the 203 cropper and Google sign-in, each of which tests its own
     * code, so at most the matching blocks act.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 49374) {
            // QR scanner result
            ScanResult scanResult;
            // Only a successful scan reads the extras; any other result code gets an empty
            // ScanResult.
            if (resultCode == RESULT_OK) {
                String contents = data.getStringExtra("SCAN_RESULT");
                String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
                int orientationExtra = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                // Integer.MIN_VALUE serves as the "extra missing" marker, so an absent orientation
                // becomes null rather than a number.
                Integer orientation = orientationExtra == Integer.MIN_VALUE ? null : Integer.valueOf(orientationExtra);
                String errorCorrectionLevel = data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String barcodeImagePath = data.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                scanResult = new ScanResult(contents, formatName, rawBytes, orientation, errorCorrectionLevel, barcodeImagePath);
            } else {
                scanResult = new ScanResult();
            }
            // data is read above on RESULT_OK before this check; the check only gates the handling
            // that follows.
            if (data != null) {
                // Plain links are handled here and never reach the JSON path: a link on the
                // configured server is opened in the WebView, any other link triggers the page's
                // alert popup, and the method returns either way.
                if (scanResult.contents.startsWith("http")) {
                    if (isServerUrl(scanResult.contents)) {
                        webView.loadUrl(scanResult.contents);
                    } else {
                        webView.loadUrl("javascript:cmmPop.alertPopup('\uccb4\ub9ac\uc5d0\uc11c \ucc98\ub9ac\ud560 \uc218 \uc5c6\ub294 QR \ucf54\ub4dc\uc785\ub2c8\ub2e4.');");
                    }
                    return;
                }
                // Non-link contents are tried as JSON. Contents that are not JSON, or JSON missing
                // qrId, walletAdres or rk, throw JSONException and are passed raw to the page
                // callback below.
                try {
                    JSONObject qrJson = new JSONObject(scanResult.contents);
                    // a wallet QR code is only handled for the user's own wallet
                    if (qrJson.getInt("qrId") == 2 && !qrJson.getString("walletAdres")
                            .equals(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_walletAddress, "no wallet"))) {
                        return;
                    }
                    String qrStartUrl = prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url))
                            + "/public/qrcode/start/" + qrJson.getString("rk");
                    // accumulate adds unityYn to the object before it is serialized, so the page
                    // callback receives the stored unity flag alongside the scanned fields.
                    qrJson.accumulate("unityYn", prefs.getBoolean(net.lanlalix.cherry.e4netflavor.R.string.SP_user_is_unity, false));
                    String qrData = qrJson.toString();
                    new QrStartTask(this).execute(new String[]{qrStartUrl});
                    // The callback name comes from prefs (default "no_callback") and the JSON text
                    // is passed through JSONObject.quote, so it arrives in JavaScript as one
                    // string literal, e.g. fn("{\"rk\":\"abc\",...}").
                    webView.evaluateJavascript(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_qr_callback_func, "no_callback") + "(" + JSONObject.quote(qrData) + ")", null);
                } catch (JSONException e) {
                    // Same callback as the success path, but with the raw scanned text quoted as
                    // the argument.
                    webView.evaluateJavascript(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_qr_callback_func, "no_callback") + "(" + JSONObject.quote(scanResult.contents) + ")", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // pending auth code request
            PendingAuth pending = AuthRegistry.get().flow;
            // While an auth flow is registered, a result with any request code is offered to it
            // first.
            if (pending != null) {
                AuthCodeFlow flow = (AuthCodeFlow) pending;
                boolean occurred = false;

                // With no pending request the flow only logs a warning and the result continues to
                // the login callbacks below.
                if (flow.pendingRequest == null) {
                    AppLogger.warn("Auth code was not requested or the request has already been processed.");
                } else {
                    AuthCodeHandler handler = flow.handlers.poll();
                    // Handlers are taken from the queue one per result; if the queue is empty or
                    // the handler declines, the pending request's code is sent through
                    // sendAuthCode.
                    if (handler == null || !handler.handle(requestCode, resultCode, data, flow)) {
                        flow.sendAuthCode(flow.pendingRequest);
                    }
                    // Marks the result consumed so the method returns before super, the login
                    // callbacks and the later request-code checks.
                    occurred = true;
                }

                if (occurred) return;
            }

            // Runs before the login registries so the base activity sees every result not taken by
            // the auth flow.
            super.onActivityResult(requestCode, resultCode, data);

            // login callbacks registered by request code
            CallbackRegistry.Callback callback = ((CallbackRegistry) FacebookLogin.callbackManager).callbacks.get(requestCode);
            boolean handled;
            // The instance map of FacebookLogin.callbackManager is checked first; the static map
            // is only consulted when no instance callback exists for this code.
            if (callback != null) {
                handled = callback.onActivityResult(resultCode, data);
            } else {
                CallbackRegistry.Callback staticCallback;
                // Reads of the static callback map are guarded by the CallbackRegistry class lock.
                synchronized (CallbackRegistry.class) {
                    staticCallback = CallbackRegistry.staticCallbacks.get(requestCode);
                }
                handled = staticCallback != null && staticCallback.onActivityResult(resultCode, data);
            }
            // A handled login result ends processing; unhandled ones continue to the request-code
            // checks below.
            if (handled) {
                return;
            }
        }

        // file chooser result
        if (requestCode == 17271)
        {
            // The ChromeClient keeps the WebView's pending file-chooser callback; every path below
            // clears it after use.
            ValueCallback<Uri[]> uploadCallback = ((ChromeClient) webView.getWebChromeClient()).uploadCallback;
            if (resultCode == RESULT_OK && null != data) {
                // Multiple selections arrive as ClipData, one Uri per item; a single pick falls
                // back to getData parsed by FileChooserParams.parseResult.
                if(null != data.getClipData() && data.getClipData().getItemCount() > 0)
                {
                    int numSelectedFiles = data.getClipData().getItemCount();
                    Uri[] results = new Uri[numSelectedFiles];
                    for(int i=0; i< numSelectedFiles; i++)
                    {
                        results[i] = data.getClipData().getItemAt(i).getUri();
                    }
                    uploadCallback.onReceiveValue(results);
                }

                else if ( null!=data.getData())
                {
                    Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode,data);
                    uploadCallback.onReceiveValue(result);
                }
                ((ChromeClient) webView.getWebChromeClient()).uploadCallback = null;
            } else {
                // Delivering null tells the WebView the chooser was cancelled, which lets the page
                // open the chooser again.
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    ((ChromeClient) webView.getWebChromeClient()).uploadCallback = null;
                }
            }
        }

        // picked image goes to the cropper
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // The crop output is written to the fixed cache file "cropped2", overwriting the
            // previous crop.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped2"));
            Intent intent = new Intent();
            intent.setData(imageUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            // aspect_x and aspect_y of 1 ask the crop screen for a square selection.
            intent.putExtra("aspect_x", 1);
            intent.putExtra("aspect_y", 1);

            intent.setClass(this, CropImageActivity.class);
            // Starts the second step; its result comes back to this method under
            // Crop.REQUEST_CROP.
            startActivityForResult(intent, Crop.REQUEST_CROP);
        }else if(requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Bitmap selectedImage = null;
                try {
                    // The cropped image is read back from the EXTRA_OUTPUT Uri in the result
                    // intent; any failure shows the exception message as a toast and stops.
                    selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(),
                            (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                // The bitmap goes through ImageEncoder.resize with 400 before Base64 encoding; the
                // 203 path uses 700.
                String base64 = ImageEncoder.toBase64(ImageEncoder.resize(selectedImage, 400));
                // The Base64 text is wrapped in single quotes inside a javascript: URL and passed
                // to the gallery callback named in prefs.
                webView.loadUrl("javascript:" + prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_gallery_callback_func, "no_callback") + "('" + base64 + "')");

            } else if (resultCode == Crop.RESULT_ERROR) {
                // On Crop.RESULT_ERROR the cause is the Throwable stored under the "error" extra.
                Toast.makeText(this, ((Throwable) data.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // image cropper result
        if (requestCode == 203) {
            CropImageView.CropResult result;
            if (data!=null) {
                // The cropper's result object travels as a Parcelable under
                // CROP_IMAGE_EXTRA_RESULT; with no intent it stays null.
                result=(CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }else{
                result=null;
            }
            if (resultCode == RESULT_OK) {
                Uri imageUri = result.getUri();

                Bitmap selectedImage = null;
                try {
                    selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                // Same page callback as the Crop path, but resized with 700 instead of 400.
                String base64 = ImageEncoder.toBase64(ImageEncoder.resize(selectedImage, 700));
                base64.length();
                webView.loadUrl("javascript:" + prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_gallery_callback_func, "no_callback") + "('" + base64 + "')");

            } else if (resultCode == 204) {
                Objects.requireNonNull(result);
            }
        }

        // Google sign-in result
        if (requestCode==9001) {
            GoogleSignInResult signInResult;
            // With no intent the sign-in is treated as an internal error.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    // Without an account the reported status is kept, or internal error if none
                    // was sent; with an account the result is always a success.
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            GoogleSignInAccount signedInAccount = signInResult.getSignInAccount();
            // Wraps the outcome in an already-completed Task: a success needs both a successful
            // status and an account, otherwise the Task holds an ApiException built from the
            // status.
            Task<GoogleSignInAccount> signInTask = signInResult.getStatus().isSuccess() && signedInAccount != null
                    ? Tasks.forResult(signedInAccount)
                    : Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.getStatus()));
            try {
                // getResult rethrows the stored ApiException, so only a real account reaches
                // firebaseAuthWithGoogle; failures are printed and dropped.
                GoogleLogin.firebaseAuthWithGoogle(signInTask.getResult(ApiException.class));
            } catch (ApiException e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the UI helpers and WebView, then routes the launch. The order matters: prefs must
     * exist before the autoauth cookie and routing, and webView and bridge must exist before
     * handleIntentData or the extras branch loads a page.
     */
    @SuppressWarnings({ "deprecation"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_web);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();

        }
        View v = LayoutInflater.from(WebActivity.this).inflate(R.layout.social_popup, null);
        // Cancelable dialog around the inflated social popup; the LoginButton inside asks for
        // public_profile and email.
        socialDialog = new AlertDialog.Builder(WebActivity.this,R.style.PauseDialog2).setView(v).setCancelable(true).create();
        LoginButton loginButton = v.findViewById(R.id.social_fb_login_button);
        loginButton.setPermissions(Arrays.asList("public_profile", "email"));

        cookieHelper = new CookieHelper(this);
        // Cookies are synced before any WebView exists and flushed again further down after the
        // autoauth cookie is set.
        cookieHelper.syncCookies();

        String uuidViaIMEI = getApplicationContext().getPackageName();

        View vLoadingProgress=LayoutInflater.from(this).inflate(R.layout.webview_load_progress_bar,null);

        ImageView loadingProgress=vLoadingProgress.findViewById(R.id.loadingIV);

        frameAnimation = new AnimationDrawable();
        Drawable frames[] = new Drawable[]{
                            getDrawable(R.drawable.frame_0),
                            getDrawable(R.drawable.frame_1),
                            getDrawable(R.drawable.frame_2),
                            getDrawable(R.drawable.frame_3),
                            getDrawable(R.drawable.frame_4),
                            getDrawable(R.drawable.frame_5),
                            getDrawable(R.drawable.frame_6),
                            getDrawable(R.drawable.frame_7),
                            getDrawable(R.drawable.frame_8),
                            getDrawable(R.drawable.frame_9),
                            getDrawable(R.drawable.frame_10),
                            getDrawable(R.drawable.frame_11),
                            getDrawable(R.drawable.frame_12),
                            getDrawable(R.drawable.frame_13),
                            getDrawable(R.drawable.frame_14),
                            getDrawable(R.drawable.frame_15),
                            getDrawable(R.drawable.frame_16),
                            getDrawable(R.drawable.frame_17),
                            getDrawable(R.drawable.frame_18),
                            getDrawable(R.drawable.frame_19),
                            getDrawable(R.drawable.frame_20),
                            getDrawable(R.drawable.frame_21),
                            getDrawable(R.drawable.frame_22),
                            getDrawable(R.drawable.frame_23),
                            getDrawable(R.drawable.frame_24),
                            getDrawable(R.drawable.frame_25),
                            getDrawable(R.drawable.frame_26),
                            getDrawable(R.drawable.frame_27),
                            getDrawable(R.drawable.frame_28),
                            getDrawable(R.drawable.frame_29)
                        };
        // Thirty frames at 33 ms each give a cycle of 30 × 33 = 990 ms, repeated because one-shot
        // is off.
        for (Drawable frame : frames) frameAnimation.addFrame(frame, 33);
        frameAnimation.setOneShot(false);
        //to start the animation
        frameAnimation.start();

        loadingProgress.setImageDrawable(frameAnimation);

        AlertDialog.Builder loadingDialogBuilder = new AlertDialog.Builder(this, R.style.WebProgressBarStyle).setView(vLoadingProgress).setCancelable(true);

        loadingDialog=loadingDialogBuilder.create();
        // Clearing the window background leaves only the animation visible.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(true);

        lastBackPressTime = System.currentTimeMillis();
        MainDatabase.getInstance(this);

        prefs = new AppPreferences(this);

        // A stored autoauth value is replayed as a cookie named by the cookie_autoauth resource,
        // e.g. "name=value", before any page loads.
        if (!prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_autoauth_cookie, "").equals(""))
            cookieHelper.setCookie(getString(net.lanlalix.cherry.e4netflavor.R.string.cookie_autoauth) + "=" +
                    prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_autoauth_cookie, ""));


        @SuppressWarnings("unused") String deviceName  = Build.MANUFACTURER;
        @SuppressWarnings("unused") String deviceModel = Build.MODEL;

        TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        @SuppressWarnings("unused") String carrierNameStr = tManager.getNetworkOperatorName();

        cookieHelper.flush();

        SharedPreferences statPref = getSharedPreferences("e4net_pref",0);
        SharedPreferences.Editor statEdit = statPref.edit();


        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        webView=findViewById(R.id.testWV);
        // ChromeClient receives this activity (and holds the file-chooser callback); WebClient
        // also gets loadingDialog, which it can show or hide around page loads.
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new WebClient(this, loadingDialog));
        // debugging, in debuggable builds only
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Allowing script-opened windows and multiple windows lets pages call window.open.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(false);
        // A fixed 100% text zoom and 16 px font sizes keep page layout independent of the system
        // font scale.
        webSettings.setTextZoom(100);
        webSettings.setDefaultFixedFontSize(16);
        webSettings.setDefaultFontSize(16);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking them all.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        bridge = new WebBridge2(this);
        // Every public interface method of WebBridge2 becomes callable from page JavaScript as
        // Android.<method>.
        webView.addJavascriptInterface(bridge, "Android");
        // Enable DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads go to the system DownloadManager instead of the WebView.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                // The WebView's cookies for the URL and its user agent are copied onto the request
                // so the download is made with the page's session.
                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                // The file name is guessed from the URL, Content-Disposition and MIME type, and
                // the same name is used as the title and as the file in the public Downloads
                // folder.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimetype));
                ((DownloadManager) WebActivity.this.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(WebActivity.this.getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
            }
        });

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        pinInput = findViewById(R.id.webViewEditText);
        pinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true for Next and Done consumes those keyboard actions so their
                // default behavior is not run.
                return i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE;
            }
        });

        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-digit clears the field; an empty string counts as numeric because the
                // loop never runs.
                String numbers = "0123456789";
                boolean isNumber = true;
                String eText = pinInput.getText().toString();
                for (int i = 0; i < eText.length(); i++) {
                    if (!numbers.contains(Character.toString(eText.charAt(i)))) {
                        isNumber = false;
                    }
                }

                if(isNumber){
                    // The page's fillCircles receives the current digit count, and reaching
                    // exactly 6 digits also calls passComplete.
                    webView.loadUrl("javascript:fillCircles("+pinInput.getText().toString().length()+");");
                    if (pinInput.getText().toString().length() == 6) {
                        webView.loadUrl("javascript:passComplete();");
                    }
                }else{
                    // setText("") fires this watcher again, so for "12a" the nested call reports
                    // fillCircles(0) and the outer call then reports fillCircles(0) a second time.
                    pinInput.setText("");
                    webView.loadUrl("javascript:fillCircles("+pinInput.getText().toString().length()+");");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A data Uri (deep link) is routed by handleIntentData; only launches without one get the
        // in-app cookie, cache clear and start-page selection below.
        if (getIntent().getData() != null)
        {
            handleIntentData(getIntent());
        }
        else
        {
            String pushUrl;
            String pushPath;
            cookieHelper.setCookie(getString(net.lanlalix.cherry.e4netflavor.R.string.cookie_inApp)+"=true");
            bridge.clearAppCache();

            if (getIntent().getExtras() != null)
            {
                if (getIntent().getExtras().containsKey(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_url)))
                {
                    pushUrl = getIntent().getExtras().getString(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_url));
                }
                else
                {
                    // The string "null" marks a missing extra, so an extra whose value is
                    // literally "null" is treated as absent too.
                    pushUrl = "null";
                }
                if (getIntent().getExtras().containsKey(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_path)))
                {
                    pushPath = getIntent().getExtras().getString(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_path));
                }
                else
                {
                    pushPath = "null";
                }
            }
            else
            {
                pushUrl = "null";
                pushPath = "null";
            }

            // A pushed URL is only opened when it points at the configured server; anything else
            // falls through to the start-page rules.
            if (!pushUrl.equals("null") && isServerUrl(pushUrl))
            {
                loadPage(pushUrl);
            }
            else if (prefs.getBoolean(net.lanlalix.cherry.e4netflavor.R.string.SP_register_success, false))
            {
                // Registered users without a pushed path: unity users with unity start get the
                // site root when an autoauth cookie is stored, otherwise the web login page; all
                // other registered users get loginUserPage.
                if (pushPath.equals("null"))
                {
                    if (prefs.getBoolean(net.lanlalix.cherry.e4netflavor.R.string.SP_unity_start,false)&&
                            prefs.getBoolean(net.lanlalix.cherry.e4netflavor.R.string.SP_user_is_unity,false)){
                        if (!prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_autoauth_cookie, "").equals("")){
                            cookieHelper.setCookie(getString(net.lanlalix.cherry.e4netflavor.R.string.cookie_autoauth) + "=" +
                                    prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_autoauth_cookie, ""));
                            loadPage(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url))+"/");
                        }else {
                            loadPage(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url))+"/public/member/webMemberLoginPage");
                        }


                    }else{
                        loadPage(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url))+"/public/member/loginUserPage");
                    }
                }
                else
                {
                    // A pushed path is appended to the base URL by loadPath.
                    loadPath(pushPath);
                }
            }
            else
            {
                // Unregistered users get the web login page when unity start is set, otherwise
                // initPage.
                if (prefs.getBoolean(net.lanlalix.cherry.e4netflavor.R.string.SP_unity_start,false))
                    loadPage(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url))+"/public/member/webMemberLoginPage");
                else
                    loadPage(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url))+"/public/member/initPage");
            }
        }



    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Routes intents delivered to the running instance through handleIntentData, without the
     * in-app cookie setup or start-page fallbacks of onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentData(intent);
    }

    /**
     * Always returns true, so the key event counts as handled. Priority: a hstBckUrl value
     * reported by PageCookies, then WebView history, then the double-press-to-exit timer.
     */
    public boolean handleBackPress(){
        // the page may define where the back button leads
        if (PageCookies.has(webView,"hstBckUrl")){
            String callbackURL= PageCookies.get(webView,"hstBckUrl");
            // The value "1" swallows the press; any other value is a path appended to the base
            // URL, e.g. "/main" loads base + "/main".
            if (callbackURL.equals("1")) {
                return true;
            } else {
                webView.loadUrl(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url)) + callbackURL);
                return true;
            }
        }else if (webView.canGoBack()) {
            webView.goBack();
        } else if ((System.currentTimeMillis() - lastBackPressTime) > 2000){
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "뒤로 버튼을 한번 더 누르면 종료됩니다", Toast.LENGTH_SHORT).show();
        }else {
            webView.destroy();
            setResult(RESULT_CANCELED);
            finishAffinity();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            int repeatCount = event.getRepeatCount();
            // Only the first event of a held back key goes to handleBackPress; auto-repeats go to
            // the default handling.
            if (repeatCount == 0)
                return handleBackPress();
            else
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports a permission grant to the page by calling a JavaScript function whose name is stored
     * in prefs. Only the first grant result is checked, so a request is treated as covering a
     * single permission.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        switch (requestCode) {
            case 777: {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    cameraPermissionDenied = true;
                }
                // Builds e.g. "javascript:fn(true)", with fn taken from
                // SP_cherry_run_permission_callback (default "error").
                webView.loadUrl("javascript:" + prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_cherry_run_permission_callback, "error")+ "(" + String.valueOf(grantResults[0] == PackageManager.PERMISSION_GRANTED) + ")");

                break;
            }
            case 888: {
                // Request 888 passes the grant flag plus the stored SP_camera_callback text as a
                // single-quoted second argument, e.g. "javascript:fn(false, 'cb')".
                webView.loadUrl("javascript:" + prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_camera_permission_callback, "error")+ "(" + String.valueOf(grantResults[0] == PackageManager.PERMISSION_GRANTED) + ", '" + prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_camera_callback, "error") + "')");
            }
        }
    }

    @Override
    public void onDestroy()
    {
        new CookieHelper(this).syncCookies();
        // Dismissing the dialog here keeps it from outliving the activity's window.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Any loading dialog left open while the activity was away is closed on return.
        loadingDialog.cancel();
        if(prefs.getBoolean(net.lanlalix.cherry.e4netflavor.R.string.SP_reload_on_resume, false)){
            // The SP_reload_on_resume flag is cleared before reloading so it triggers one reload
            // only.
            prefs.setBoolean(net.lanlalix.cherry.e4netflavor.R.string.SP_reload_on_resume, false);
            webView.reload();
        }

        // A page-set rfsOnResm of "1" reloads on every resume, except the one right after a 777
        // permission denial.
        if (PageCookies.has(webView, "rfsOnResm") && !cameraPermissionDenied && PageCookies.get(webView,"rfsOnResm").equals("1")){
            webView.reload();
        }
        cameraPermissionDenied=false;
    }

    /**
     * The stored FCM id is checked three times with different defaults: a missing key matches the
     * first default "null", and a stored "null", "No FCM at Login" or "No FCM ID Error" matches
     * its own check. In those cases the URL is handed to a FcmTokenCallback through the
     * FirebaseMessaging call chain instead of being loaded here; any other stored value loads at
     * once.
     */
    public void loadPage(String url) {
        // without a stored FCM token, fetch one before loading
        if (prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_FCM_instance_id, "null").equals("null")
            || prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_FCM_instance_id, "No FCM at Login").equals("No FCM at Login")
            || prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_FCM_instance_id, "No FCM ID Error").equals("No FCM ID Error"))
            FirebaseMessaging.c().f().c(new FcmTokenCallback(this, url));
        else
            webView.loadUrl(url);
    }

    public final void loadPath(String path)
    {
        loadPage(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url)) + path);
    }

    /** True when the url is on the server: the scheme, host and port of the base URL. */
    public final boolean isServerUrl(String url) {
        Uri base = Uri.parse(prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url)));
        Uri page = Uri.parse(url);
        return base.getScheme().equalsIgnoreCase(page.getScheme()) && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * Routes a deep link or push intent: two fixed cherry URIs act as commands, other data Uris
     * are mapped onto the server, and a path extra is loaded separately.
     */
    public final void handleIntentData(Intent intent) {
        Uri data=intent.getData();
        if (data != null)
        {
            String dataUrl = data.toString();
            // "cherry:/webToApp" does nothing and "cherry:/webToAppReload" reloads the current
            // page; both stop before any other routing.
            if ("cherry:/webToApp".equals(dataUrl)){
                return;
            }
            if("cherry:/webToAppReload".equals(dataUrl)){
                if(webView!=null)
                    webView.reload();
                return;
            }
            String kakaoRedUrl = data.getQueryParameter("kakaoRedUrl");
            String encodedPath = data.getEncodedPath();
            String host = data.getHost();
            String path = data.getPath();
            String query = data.getQuery();
            String fragment = data.getEncodedFragment();
            String baseUrl = prefs.getString(net.lanlalix.cherry.e4netflavor.R.string.SP_admin_base_url_save, getString(net.lanlalix.cherry.e4netflavor.R.string.start_url));
            // A kakaoRedUrl query parameter wins over the rest of the Uri and is appended to the
            // base URL as given.
            if (kakaoRedUrl != null) {
                dataUrl = baseUrl + kakaoRedUrl;
            }else if (!isServerUrl(dataUrl)) {
                dataUrl = baseUrl + (data.getScheme().equals("cherry") && dataUrl.contains("setleComptPage") ?
                                           dataUrl.replace("cherry://", "") :
                                           "/" + data.getHost() + data.getPath() + "?" + data.getQuery());
            }
            // A url extra that points at the server takes precedence over the URL built from the
            // data Uri.
            loadPage(intent.hasExtra(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_url))
                    && isServerUrl(intent.getStringExtra(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_url)))
                    ? intent.getStringExtra(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_url))
                    : dataUrl);
        }

        // Runs even when a data Uri was just handled, so a path extra causes a second load through
        // loadPath.
        if (intent.getExtras() != null
                && intent.getExtras().containsKey(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_path)))
        {
            String pushPath = intent.getExtras().getString(getString(net.lanlalix.cherry.e4netflavor.R.string.intent_data_path));
            loadPath(pushPath);
        }
    }

    /**
     * Background request to the QR start URL built in onActivityResult. Only a null result is
     * acted on, with a long toast through the inherited context; any non-null response is ignored
     * here.
     */
    public class QrStartTask extends HttpRequestTask {
        @Override
        public void onPostExecute(Object result) {
            if (result == null) {
                Toast.makeText(context,
                        "\uc11c\ubc84 \uc5f0\uacb0\uc5d0 \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4", Toast.LENGTH_LONG).show();
            }
        }

        public QrStartTask(Context context) {
            super(context);
        }
    }
}
