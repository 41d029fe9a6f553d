/*
 * Builds and posts Android notifications for remote pushes, local big-text and big-picture pushes,
 * and an inbox summary of stored messages. loadConfig fills a shared static map with the app name,
 * icons, brand color, priority and visibility, and createBaseBuilder reads that map, so loadConfig
 * must run before any notification is built. Each show method parses its payload and picks a
 * title, falling back to the app name. It then chooses a style and attaches a launch intent that
 * carries an action and the raw payload as extras. postNotification wraps that intent in a
 * PendingIntent, adds auto-cancel, sound and vibration defaults, and posts through
 * NotificationManager.
 */
package com.igaworks.v2.core.push.notification;

import abx.push.PushSettings;
import abx.push.PushUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.igaworks.v2.core.SelveDexRm;
import com.igaworks.v2.core.push.PushController;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.configuration.CoreWrapper;
import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.utils.HttpConnectionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A static-only helper: all of its state lives in the two static fields below, which every caller
 * in the process shares.
 */
public class PushNotificationHelper {
    /**
     * Only showInboxNotification uses this counter, and it increments it before each post. The
     * first inbox notification therefore gets id 8752, and each later one gets a new id.
     */
    private static int notificationCounter = 8751;
    /**
     * loadConfig writes the keys priority, visibility, argb, appName and smallIcon, and also
     * large_icon when that bitmap loads. createBaseBuilder casts and unboxes four of these, so
     * building before loadConfig throws a NullPointerException. No code removes entries, so a key
     * that a later loadConfig call skips keeps its earlier value.
     */
    private static Map<String, Object> config = new HashMap();

    /**
     * Private so the class is used only through its static methods.
     */
    private PushNotificationHelper() {
    }

    /**
     * Applies the shared config to a builder from PushUtils; the title and text are passed
     * straight through.
     */
    private static Notification.Builder createBaseBuilder(Context context, String title, String message) {
        int smallIcon = ((Integer) config.get("smallIcon")).intValue();
        int argb = ((Integer) config.get("argb")).intValue();
        int priority = ((Integer) config.get("priority")).intValue();
        Notification.Builder builder = PushUtils.createNotificationBuilder(context);
        builder.setContentTitle(title).setContentText(message).setPriority(priority).setSmallIcon(smallIcon);
        builder.setVisibility(((Integer) config.get("visibility")).intValue());
        // -1 means no brand color. Any other value is applied and logged in hex; for example,
        // 0xFFFF0000 is logged as "ffff0000". If setColor throws, the error is logged and the
        // builder is returned without a color.
        if (argb != -1) {
            try {
                builder.setColor(argb);
                AbxLog.d("Use custom brand color. Color code: " + Integer.toHexString(argb), false);
            } catch (Exception e) {
                AbxLog.e("Notification.Builder issue: ", e, false);
            }
        }
        return builder;
    }

    /**
     * Turns each element of actionButton into one notification action, and the title defaults to
     * "". The try sits inside the loop, so a JSONException (for example, a missing buttonImg key)
     * drops only that button.
     */
    private static Notification.Builder addActionButtons(Context context, Notification.Builder builder, JSONArray actionButton) {
        Notification.Builder notificationBuilder = builder;
        for (int i = 0; i < actionButton.length(); i++) {
            try {
                JSONObject buttonObject = (JSONObject) actionButton.get(i);
                String buttonDeepLinkUrl = "";
                String TAG_title = buttonObject.has("title") && buttonObject.getString("title") != null
                        ? buttonObject.getString("title") : "";
                if (buttonObject.has("buttonDeepLinkUrl") && buttonObject.getString("buttonDeepLinkUrl") != null) {
                    buttonDeepLinkUrl = buttonObject.getString("buttonDeepLinkUrl");
                }
                // The default target is the app's launch intent, which is null if the app has no
                // launch activity. A non-empty deep link replaces it with a broadcast to
                // AbxPushReceiver that carries the URL as an extra.
                Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (!CommonUtils.isNullOrEmpty(buttonDeepLinkUrl)) {
                    notificationIntent = new Intent(context, AbxPushReceiver.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("buttonDeepLinkUrl", buttonDeepLinkUrl);
                    notificationIntent.putExtras(bundle);
                    AbxLog.d("Forwarding to specific URL using browser : " + Uri.parse(buttonDeepLinkUrl), false);
                }
                if (notificationIntent != null) {
                    notificationIntent.setAction("com.igaworks.v2.core.pushServiceImplement.PUSH_BUTTON_CLICKED");
                }
                // The button index is the request code, so each button gets its own PendingIntent.
                // With a single shared code, buttons whose intents differ only in their extras
                // would resolve to the same PendingIntent.
                PendingIntent pendingIntents = notificationIntent == null ? null : PendingIntent.getBroadcast(context, i, notificationIntent, PushUtils.getPendingIntentFlags(context));
                // The downloaded bitmap is set on a new, unattached ImageView, and the action
                // receives that view's generated id as its icon argument.
                Bitmap bitmap = HttpConnectionUtils.getBitmapFromURL(buttonObject.getString("buttonImg"), 0);
                ImageView targetView = new ImageView(context);
                targetView.setId(View.generateViewId());
                targetView.setImageBitmap(bitmap);
                notificationBuilder.addAction(new Notification.Action.Builder(targetView.getId(), TAG_title, pendingIntents).build());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return notificationBuilder;
    }

    /**
     * Public entry used by the background runnables; it behaves exactly like createBaseBuilder, so
     * it has the same loadConfig precondition.
     */
    public static Notification.Builder newNotificationBuilder(Context context, String title, String message) {
        return createBaseBuilder(context, title, message);
    }

    /**
     * Returns the live map rather than a copy, so a caller's put changes what every later builder
     * reads.
     */
    public static Map getConfig() {
        return config;
    }

    /**
     * Collapses stored messages into one inbox notification. cancelAll first removes the app's
     * notifications already on screen, so the summary replaces them; if that call fails, the
     * failure is only printed and the summary is still posted.
     */
    public static void showInboxNotification(Context context) {
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray jsonMessages = PushSettings.getNotificationMessages(1);
        String bigContentTitle = PushSettings.getInboxTitle();
        String contentTitle = PushSettings.getInboxContentText();
        String summaryText = PushSettings.getInboxBigContentTitle();
        String details = PushSettings.getInboxSummaryText();
        boolean forTickerText = PushSettings.useTitleForInboxLines();
        Bitmap largeIcon = (Bitmap) config.get("large_icon");
        // When no inbox title is set, the config "title" entry is styled and then turned back into
        // plain text for the collapsed title.
        if (CommonUtils.isNullOrEmpty(bigContentTitle)) {
            bigContentTitle = PushUtils.toStyledText((String) config.get("title")).toString();
        }
        if (CommonUtils.isNullOrEmpty(contentTitle)) {
            contentTitle = "";
        }
        Notification.Builder builder = createBaseBuilder(context, bigContentTitle, contentTitle);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        Notification.InboxStyle s = new Notification.InboxStyle();
        // Without a summaryText, the expanded title uses bigContentTitle, or the raw config title
        // if bigContentTitle is still empty.
        if (CommonUtils.isNullOrEmpty(summaryText)) {
            String expandedTitle = CommonUtils.isNullOrEmpty(bigContentTitle) ? (String) config.get("title") : bigContentTitle;
            s.setBigContentTitle(PushUtils.toStyledText(expandedTitle));
        } else {
            s.setBigContentTitle(PushUtils.toStyledText(summaryText));
        }
        if (jsonMessages != null) {
            try {
                // The break runs after a line is added, once i exceeds 4, so at most six lines
                // (indexes 0 to 5) are added; ten stored messages give six lines. A JSONException
                // ends the loop but keeps the lines already added.
                for (int i = 0; i < jsonMessages.length(); i++) {
                    // useTitleForInboxLines decides whether each line shows the message's title or
                    // its content.
                    if (forTickerText) {
                        s.addLine(PushUtils.toStyledText(jsonMessages.getJSONObject(i).getString("title")));
                    } else {
                        s.addLine(PushUtils.toStyledText(jsonMessages.getJSONObject(i).getString("content")));
                    }
                    if (i > 4) {
                        break;
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (!CommonUtils.isNullOrEmpty(details)) {
            s.setSummaryText(details);
        }
        builder.setStyle(s);
        // Incremented on every call so this summary gets its own notification id and request code.
        notificationCounter++;
        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (notificationIntent != null) {
            // setFlags replaces whatever flags the launch intent came with. NEW_TASK is added
            // afterwards so that setFlags does not wipe it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Inbox summaries always request both sound and vibration.
        postNotification(context, notificationCounter, notificationIntent, builder, true, true);
    }

    /**
     * Public wrapper over postNotification, used by the anonymous runnables in this class.
     */
    public static void showNotification(Context context, int notification_id, Intent notificationIntent, Notification.Builder builder, boolean sound, boolean vibe) {
        postNotification(context, notification_id, notificationIntent, builder, sound, vibe);
    }

    /**
     * The work runs in a Runnable handed to CoreWrapper.runInBackGroundWithoutOrder, so a possible
     * image download happens off the caller's thread. The method returns before the notification
     * is posted.
     */
    public static void showBigPictureNotification(Context context, Bundle bundle) {
        CoreWrapper.runInBackGroundWithoutOrder(new Runnable() {
            @Override
            public void run() {
                String summaryText;
                // A missing flag counts as true. Only an explicit false while the app is in the
                // foreground suppresses the notification.
                boolean alwaysIsShown = bundle.getBoolean("alwaysIsShown", true);
                if (alwaysIsShown || !CoreWrapper.inForeground()) {
                    SelveDexRm.BigPicturePushProperties pushProperties;
                    if (bundle.getString("bigPictureProperties") == null) {
                        AbxLog.d("ERROR :: Properties of notification = null", false);
                        return;
                    }
                    // Invalid JSON still produces a notification, built from a default properties
                    // object.
                    try {
                        pushProperties = SelveDexRm.BigPicturePushProperties.fromJSONObject(new JSONObject(bundle.getString("bigPictureProperties")));
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        pushProperties = new SelveDexRm.BigPicturePushProperties();
                    }
                    String contentText = pushProperties.getContentText();
                    String bigContentTitle = pushProperties.getBigContentTitle();
                    summaryText = pushProperties.getSummaryText();
                    String bigPictureUrl = pushProperties.getBigPictureUrl();
                    int eventId = pushProperties.getEventId();
                    int bigPictureResourceId = pushProperties.getResourceId();
                    String pushTitle = pushProperties.getTitle();
                    String notificationTitle;
                    // An empty push title falls back to the app name that loadConfig stored.
                    if (CommonUtils.isNullOrEmpty(pushTitle)) {
                        notificationTitle = (String) PushNotificationHelper.getConfig().get("appName");
                    } else {
                        notificationTitle = pushTitle;
                    }
                    Bitmap bigPictureBitmap = null;
                    // A non-zero resource id takes precedence over the URL. With neither, the
                    // style is still set, but without a picture.
                    if (bigPictureResourceId != 0) {
                        bigPictureBitmap = PushUtils.loadBitmapResource(context, bigPictureResourceId);
                    } else if (!bigPictureUrl.isEmpty()) {
                        bigPictureBitmap = HttpConnectionUtils.getBitmapFromURL(bigPictureUrl, 0);
                    }
                    Notification.Builder builder = PushNotificationHelper.newNotificationBuilder(context, notificationTitle, contentText);
                    Bitmap largeIcon = (Bitmap) PushNotificationHelper.getConfig().get("large_icon");
                    if (largeIcon != null) {
                        builder.setLargeIcon(largeIcon);
                    }
                    Notification.BigPictureStyle notificationStyle = new Notification.BigPictureStyle();
                    if (bigPictureBitmap != null) {
                        notificationStyle.bigPicture(bigPictureBitmap);
                    }
                    if (CommonUtils.isNullOrEmpty(bigContentTitle)) {
                        notificationStyle.setBigContentTitle(PushUtils.toStyledText(notificationTitle));
                    } else {
                        notificationStyle.setBigContentTitle(PushUtils.toStyledText(bigContentTitle));
                    }
                    if (!CommonUtils.isNullOrEmpty(summaryText)) {
                        notificationStyle.setSummaryText(PushUtils.toStyledText(summaryText));
                    }
                    builder.setStyle(notificationStyle);
                    // The raw properties JSON goes into the tap intent, so the opened activity
                    // receives the same payload.
                    Bundle param = new Bundle();
                    param.putString("bigPictureProperties", bundle.getString("bigPictureProperties"));
                    Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (notificationIntent != null) {
                        notificationIntent.setAction("com.igaworks.v2.core.pushServiceImplement.LOCAL_PUSH_OPEN_CLICKED");
                        notificationIntent.putExtras(param);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // eventId doubles as the notification id, so a later push with the same event
                    // id replaces this one.
                    PushNotificationHelper.showNotification(context, eventId, notificationIntent, builder, true, true);
                }
            }
        });
    }

    /**
     * On Android O and later, creates the channel PushUtils.CHANNEL_ID with the default
     * notification sound and vibration on or off as requested. Below O, channels do not exist and
     * only a log line is written.
     */
    public static void createNotificationChannel(Context context, String name, String description, int importance, boolean vibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(PushUtils.CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            channel.enableVibration(vibrate);
            channel.setImportance(importance);
            notificationManager.createNotificationChannel(channel);
        }
        // The second log argument is true only on O and later.
        AbxLog.d(Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? "createNotificationChannel: not supported " : "Creating channel is finished!", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    /**
     * Fills the shared config from PushSettings and package metadata. Notification builders depend
     * on it, so it must run first.
     */
    public static void loadConfig(Context context) {
        ApplicationInfo applicationInfo;
        config.put("priority", PushSettings.getPriority());
        config.put("visibility", Integer.valueOf(PushSettings.getVisibility()));
        config.put("argb", Integer.valueOf(PushSettings.getBrandColor()));
        String smallIconName = PushSettings.getSmallIconName();
        PackageManager pm = context.getPackageManager();
        // If package info cannot be read, appName is not stored and the small icon has no
        // fallback, so it stays 0 when the named drawable is missing.
        try {
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        if (applicationInfo != null) {
            String applicationName;
            int labelRes = applicationInfo.labelRes;
            // With no label resource, the literal label from the manifest is used as the app name,
            // or the package name when the manifest gives no label.
            if (labelRes == 0) {
                applicationName = applicationInfo.nonLocalizedLabel == null ? context.getPackageName() : applicationInfo.nonLocalizedLabel.toString();
            } else {
                applicationName = context.getString(labelRes);
            }
            config.put("appName", applicationName);
        }
        // getIdentifier returns 0 when no drawable has that name. An empty or unknown name, such
        // as a missing "ic_push", therefore falls back to the app's own icon.
        int smallIconResId = CommonUtils.isNullOrEmpty(smallIconName) ? 0 : context.getResources().getIdentifier(smallIconName, "drawable", context.getPackageName());
        if (smallIconResId > 0) {
            AbxLog.d("A custom small icon is set", true);
        } else {
            AbxLog.d("A default small icon is set", true);
            if (applicationInfo != null) {
                smallIconResId = applicationInfo.icon;
            }
        }
        config.put("smallIcon", Integer.valueOf(smallIconResId));
        // If the bitmap fails to load, large_icon is not written, so a bitmap stored by an earlier
        // call remains in use.
        if (PushSettings.getLargeIconName() != null) {
            Bitmap bitmap = PushUtils.loadBitmapByName(context, PushSettings.getLargeIconName());
            AbxLog.d("large icon name : " + PushSettings.getLargeIconName(), true);
            if (bitmap != null) {
                config.put("large_icon", bitmap);
            } else {
                AbxLog.d("Custom large icon is set!", true);
            }
        }
    }

    /**
     * The notification id is also the request code, so notifications with different ids keep
     * separate tap intents and extras. Without an intent (the app has no launch activity) the
     * notification opens nothing when tapped.
     */
    private static void postNotification(Context context, int notificationId, Intent notificationIntent, Notification.Builder builder, boolean sound, boolean vibe) {
        if (notificationIntent != null) {
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PushUtils.getPendingIntentFlags(context));
            builder.setContentIntent(contentIntent);
        }
        // Flags and defaults are changed on the built Notification, after build().
        Notification notification = builder.build();
        // 16 is Notification.FLAG_AUTO_CANCEL, so a tap dismisses the notification.
        notification.flags = notification.flags | 16;
        if (sound) {
            // 1 is DEFAULT_SOUND and 2 below is DEFAULT_VIBRATE. On Android O and later, the
            // channel's settings govern sound and vibration instead.
            notification.defaults |= 1;
        }
        if (vibe) {
            int i = notification.defaults | 2;
            notification.defaults = i;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }

    /**
     * Synchronous counterpart of showBigPictureNotification: it runs on the caller's thread,
     * follows the same alwaysIsShown rule and reads the "bigPushProperties" key.
     */
    public static void showBigTextNotification(Context context, Bundle bundle) {
        String bigTitle;
        String bigText;
        String summaryText;
        boolean alwaysIsShown = bundle.getBoolean("alwaysIsShown", true);
        if (alwaysIsShown || !CoreWrapper.inForeground()) {
            SelveDexRm.BigTextPushProperties properties;
            if (bundle.getString("bigPushProperties") == null) {
                AbxLog.d("ERROR :: Properties of notification = null", false);
                return;
            }
            try {
                properties = SelveDexRm.BigTextPushProperties.fromJSONObject(new JSONObject(bundle.getString("bigPushProperties")));
            } catch (JSONException e2) {
                e2.printStackTrace();
                properties = new SelveDexRm.BigTextPushProperties();
            }
            bigTitle = properties.getBigContentTitle();
            bigText = properties.getBigText();
            summaryText = properties.getSummaryText();
            String contentText = properties.getContentText();
            String pushTitle = properties.getTitle();
            int eventId = properties.getEventId();
            if (CommonUtils.isNullOrEmpty(pushTitle)) {
                pushTitle = (String) config.get("appName");
            }
            Notification.Builder builder = createBaseBuilder(context, pushTitle, contentText);
            Bitmap largeIcon = (Bitmap) config.get("large_icon");
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            Notification.BigTextStyle style = new Notification.BigTextStyle();
            // The big text is set only when non-empty. The expanded title falls back to the push
            // title, which may already be the app name.
            if (!CommonUtils.isNullOrEmpty(bigText)) {
                style.bigText(PushUtils.toStyledText(bigText));
            }
            if (CommonUtils.isNullOrEmpty(bigTitle)) {
                style.setBigContentTitle(PushUtils.toStyledText(pushTitle));
            } else {
                style.setBigContentTitle(PushUtils.toStyledText(bigTitle));
            }
            if (!CommonUtils.isNullOrEmpty(summaryText)) {
                style.setSummaryText(PushUtils.toStyledText(summaryText));
            }
            builder.setStyle(style);
            Bundle param = new Bundle();
            param.putString("bigPushProperties", bundle.getString("bigPushProperties"));
            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (notificationIntent != null) {
                notificationIntent.setAction("com.igaworks.v2.core.pushServiceImplement.LOCAL_PUSH_OPEN_CLICKED");
                notificationIntent.putExtras(param);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // eventId is the notification id, so a repeat of the same event replaces the earlier
            // notification.
            postNotification(context, eventId, notificationIntent, builder, true, true);
        }
    }

    /**
     * Acts only when the bundle holds the payload string under "abx:gf:fcm"; otherwise it logs an
     * error and returns. Parsing, image downloads and posting all run in the background Runnable.
     */
    public static void showRemoteNotification(Context context, Bundle bundle) {
        if (bundle.getString("abx:gf:fcm") != null) {
            CoreWrapper.runInBackGroundWithoutOrder(new Runnable() {
                @Override
                public void run() {
                    AbxLog.d("Remote Notification Arrived ! ", true);
                    Bitmap defaultBigPicture = null;
                    String pushData = bundle.getString("abx:gf:fcm");
                    JSONObject pushDataObject;
                    try {
                        // insertPushData runs before the parse, so it receives the raw string
                        // whether or not it is valid JSON. An exception from either step ends the
                        // run without a notification.
                        CoreWrapper.insertPushData(pushData);
                        pushDataObject = new JSONObject(pushData);
                    } catch (Exception e) {
                        AbxLog.e("ERROR::Can't create JSON Object from received data", false);
                        return;
                    }
                    try {
                        String campaignId = PushUtils.hasValue(pushDataObject, "abx:gf:campaign_id")
                                ? pushDataObject.getString("abx:gf:campaign_id") : "";
                        String stepId = PushUtils.hasValue(pushDataObject, "abx:gf:step_id")
                                ? pushDataObject.getString("abx:gf:step_id") : "";
                        int campaignRevisionNo = PushUtils.hasValue(pushDataObject, "abx:gf:campaign_revision_no")
                                ? pushDataObject.getInt("abx:gf:campaign_revision_no") : -1;
                        String cycleTime = PushUtils.hasValue(pushDataObject, "abx:gf:cycle_time")
                                ? pushDataObject.getString("abx:gf:cycle_time") : "";
                        // A missing notification_id gives 0, and both the duplicate check and
                        // notify use this id.
                        int notificationId = PushUtils.hasValue(pushDataObject, "notification_id")
                                ? pushDataObject.getInt("notification_id") : 0;
                        // A repeated id stops here, before any text is read or any image is
                        // downloaded.
                        if (PushController.getInstance().isDuplicatedNotification(notificationId)) {
                            AbxLog.d("Duplicated notification.. return", false);
                            return;
                        }
                        new JSONObject().put("abx:gf:campaign_id", campaignId).put("abx:gf:step_id", stepId)
                                .put("abx:gf:campaign_revision_no", campaignRevisionNo).put("abx:gf:cycle_time", cycleTime);
                        // Only an explicit boolean false suppresses the push, and only while the
                        // app is in the foreground. A missing, null or non-boolean value lets it
                        // show.
                        if (pushDataObject.has("gen_while_run") && PushUtils.hasValue(pushDataObject, "gen_while_run")
                                && pushDataObject.get("gen_while_run") instanceof Boolean
                                && !pushDataObject.getBoolean("gen_while_run") && CoreWrapper.inForeground()) {
                            return;
                        }
                        String title = "";
                        String body = "";
                        String bigTextTitle = "";
                        String bigTextBody = "";
                        String imageUrl = "";
                        String summaryText = "";
                        String largeIconUrl = "";
                        // Without a custom_alert object, every text field stays "": the title
                        // becomes the app name and the body is empty.
                        if (pushDataObject.has("custom_alert") && PushUtils.hasValue(pushDataObject, "custom_alert")
                                && pushDataObject.get("custom_alert") instanceof JSONObject) {
                            JSONObject customAlert = (JSONObject) pushDataObject.get("custom_alert");
                            String language = CommonUtils.getLanguage(context);
                            AbxLog.d("Notification setting default language : " + language, false);
                            JSONObject alertObject;
                            // The exact language key is tried first, then its first two
                            // characters. For example, "en_US" is absent but "en" is present, so
                            // the "en" entry is used. If neither matches, the top-level alert must
                            // be a JSONObject, or no notification is shown.
                            if (customAlert.has(language)) {
                                alertObject = customAlert.getJSONObject(language);
                            } else if (customAlert.has(language.substring(0, 2))) {
                                alertObject = customAlert.getJSONObject(language.substring(0, 2));
                            } else {
                                // No localized text: fall back to the default alert
                                if (!pushDataObject.has("alert")) {
                                    return;
                                }
                                Object alert = pushDataObject.get("alert");
                                if (alert == null || !(alert instanceof JSONObject)) {
                                    return;
                                }
                                alertObject = (JSONObject) alert;
                            }
                            if (alertObject.has("title") && PushUtils.hasValue(alertObject, "title")
                                    && !CommonUtils.isNullOrEmpty(alertObject.getString("title"))) {
                                title = alertObject.getString("title");
                            }
                            if (alertObject.has("body") && PushUtils.hasValue(alertObject, "body")
                                    && !CommonUtils.isNullOrEmpty(alertObject.getString("body"))) {
                                body = alertObject.getString("body");
                            }
                            if (alertObject.has("big_text_title") && PushUtils.hasValue(alertObject, "big_text_title")
                                    && !CommonUtils.isNullOrEmpty(alertObject.getString("big_text_title"))) {
                                bigTextTitle = alertObject.getString("big_text_title");
                            }
                            if (alertObject.has("big_text_body") && PushUtils.hasValue(alertObject, "big_text_body")
                                    && !CommonUtils.isNullOrEmpty(alertObject.getString("big_text_body"))) {
                                bigTextBody = alertObject.getString("big_text_body");
                            }
                            if (alertObject.has("img") && PushUtils.hasValue(alertObject, "img")
                                    && !CommonUtils.isNullOrEmpty(alertObject.getString("img"))) {
                                imageUrl = alertObject.getString("img");
                            }
                            if (alertObject.has("summary_text") && PushUtils.hasValue(alertObject, "summary_text")
                                    && !CommonUtils.isNullOrEmpty(alertObject.getString("summary_text"))) {
                                summaryText = alertObject.getString("summary_text");
                            }
                            if (PushUtils.hasValue(alertObject, "large_icon") && alertObject.has("large_icon")
                                    && !CommonUtils.isNullOrEmpty(alertObject.getString("large_icon"))) {
                                largeIconUrl = alertObject.getString("large_icon");
                            }
                        }
                        Object genVibe;
                        boolean vibe;
                        // A missing or non-boolean gen_vibe or gen_sound counts as on.
                        if (pushDataObject.has("gen_vibe") && (genVibe = pushDataObject.get("gen_vibe")) instanceof Boolean) {
                            vibe = (Boolean) genVibe;
                        } else {
                            vibe = true;
                        }
                        Object genSound;
                        boolean sound;
                        if (pushDataObject.has("gen_sound") && (genSound = pushDataObject.get("gen_sound")) instanceof Boolean) {
                            sound = (Boolean) genSound;
                        } else {
                            sound = true;
                        }
                        String notificationTitle = CommonUtils.isNullOrEmpty(title)
                                ? (String) PushNotificationHelper.getConfig().get("appName") : title;
                        Notification.Builder builder = PushNotificationHelper.newNotificationBuilder(context, notificationTitle, body);
                        // A URL large icon overrides the configured one. If that download returns
                        // null, no large icon is set, even when config holds one.
                        if (!CommonUtils.isNullOrEmpty(largeIconUrl)) {
                            Bitmap largeIcon = HttpConnectionUtils.getBitmapFromURL(largeIconUrl, 0);
                            if (largeIcon != null) {
                                builder.setLargeIcon(largeIcon);
                            }
                        } else if (PushNotificationHelper.getConfig().get("large_icon") != null) {
                            Bitmap largeIcon = (Bitmap) PushNotificationHelper.getConfig().get("large_icon");
                            builder.setLargeIcon(largeIcon);
                        }
                        // The big-picture style wins whenever a bitmap is available. Big text is
                        // used only when there is no picture, including when the download returns
                        // null; with neither, the default style stays.
                        Bitmap bigPicture = !CommonUtils.isNullOrEmpty(imageUrl)
                                ? HttpConnectionUtils.getBitmapFromURL(imageUrl, 0) : defaultBigPicture;
                        if (bigPicture != null) {
                            Notification.BigPictureStyle style = new Notification.BigPictureStyle();
                            if (!CommonUtils.isNullOrEmpty(bigTextTitle)) {
                                style.setBigContentTitle(bigTextTitle);
                            } else {
                                style.setBigContentTitle(notificationTitle);
                            }
                            if (!CommonUtils.isNullOrEmpty(summaryText)) {
                                style.setSummaryText(summaryText);
                            }
                            style.bigPicture(bigPicture);
                            builder.setStyle(style);
                        } else if (!CommonUtils.isNullOrEmpty(bigTextBody)) {
                            Notification.BigTextStyle style = new Notification.BigTextStyle();
                            style.bigText(PushUtils.toStyledText(bigTextBody));
                            if (!CommonUtils.isNullOrEmpty(bigTextTitle)) {
                                style.setBigContentTitle(bigTextTitle);
                            }
                            if (!CommonUtils.isNullOrEmpty(summaryText)) {
                                style.setSummaryText(summaryText);
                            }
                            builder.setStyle(style);
                        }
                        // The raw payload string travels in the tap intent under remote_push_data.
                        Bundle param = new Bundle();
                        param.putString("remote_push_data", pushData);
                        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (notificationIntent != null) {
                            // setFlags discards the launch intent's own flags. NEW_TASK is added
                            // afterwards so that setFlags does not overwrite it.
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            notificationIntent.setAction("com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED");
                            notificationIntent.putExtras(param);
                        }
                        // Sound and vibration follow the payload's gen_sound and gen_vibe values
                        // worked out above.
                        PushNotificationHelper.showNotification(context, notificationId, notificationIntent, builder, sound, vibe);
                    } catch (JSONException e2) {
                        // A JSONException from any read after parsing, for example a non-integer
                        // notification_id, ends the run without a notification.
                        e2.printStackTrace();
                    }
                }
            });
            return;
        }
        AbxLog.e("ERROR::Can't send push : There is no information of PUSH notification.", true);
    }
}
