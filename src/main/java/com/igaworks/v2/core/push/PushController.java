/*
 * Holds process-wide push state in one lazily created instance. It forwards the enable flags and
 * the registration id to CoreWrapper, and skips the write when the stored value already matches.
 * It relays notification taps to listeners registered by the app. The initialized flag is polled
 * by the push receiver, which holds back intents until initialize() has run. Showing and
 * cancelling local notifications is passed straight to LocalPushNotifier.
 */
package com.igaworks.v2.core.push;

import abx.push.LocalPushNotifier;

import android.content.Context;

import com.igaworks.v2.core.SelveDexRm;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.configuration.CoreWrapper;

public class PushController {

    /**
     * Stays false until initialize() is called; AbxPushReceiver checks it before handling any
     * intent and keeps retrying while it is false.
     */
    public boolean initialized = false;

    /**
     * Public because AbxPushReceiver reads it directly before building and dispatching the deep
     * link payload.
     */
    public SelveDexRm.onTouchRemotePushListener remotePushListener;
    private SelveDexRm.onTouchLocalPushListener localPushListener;

    private PushController() {
    }

    private void markInitialized() {

        this.initialized = true;

        AbxLog.d("PushController : pushEnable & osPushEnable are initialized!", true);

    }

    /**
     * A null stored id never matches, so the first call always writes; repeating the same id
     * returns without calling setRegistrationID.
     */
    public void setRegistrationId(String registrationId) {
        String currentRegId = CoreWrapper.getRegistrationID();

        if (currentRegId != null && currentRegId.equals(registrationId))
            return;

        CoreWrapper.setRegistrationID(registrationId);
    }

    public void setPushEnable(boolean pushEnable) {
        boolean curEnable = CoreWrapper.getPushEnable();
        if(curEnable == pushEnable){
            return;
        }

        CoreWrapper.updatePushEnable(pushEnable);
    }

    public void setOsPushEnable(boolean pushEnable) {
        boolean osPushEnable = CoreWrapper.getOsPushEnable();
        if(osPushEnable == pushEnable){
            return;
        }
        CoreWrapper.updateOsPushEnable(pushEnable);
    }

    public boolean isPushEnable() {
        return CoreWrapper.getPushEnable();
    }

    public boolean isOsPushEnable() {
        return CoreWrapper.getOsPushEnable();
    }

    public void initialize() {

        markInitialized();

    }

    public void cancelPush(Context context, int eventId) {
        LocalPushNotifier.cancelPush(context, eventId);
    }

    public void showBigTextPush(Context context, SelveDexRm.BigTextPushProperties pushProperties, boolean overwriteIfExist) {
        LocalPushNotifier.showBigTextPush(context, pushProperties, overwriteIfExist);
    }

    public void showBigPicturePush(Context context, SelveDexRm.BigPicturePushProperties pushProperties, boolean overwriteIfExist) {
        LocalPushNotifier.showBigPicturePush(context, pushProperties, overwriteIfExist);
    }

    public void dispatchLocalPush(String msg) {
        // Reading the field into a local once means a concurrent setLocalPushListener(null) cannot
        // clear it between the null check and the call.
        SelveDexRm.onTouchLocalPushListener listener = localPushListener;
        if (listener != null)
            listener.onTouchLocalPush(msg);
    }

    public void dispatchRemotePush(String linkUrl) {
        SelveDexRm.onTouchRemotePushListener listener = remotePushListener;
        if (listener != null)
            listener.onTouchRemotePush(linkUrl);
    }

    public void setLocalPushListener(SelveDexRm.onTouchLocalPushListener lpl) {
        localPushListener = lpl;
    }

    public void setRemotePushListener(SelveDexRm.onTouchRemotePushListener rpl) {
        remotePushListener = rpl;
    }

    public boolean isDuplicatedNotification(int reservedTime) {
        return CoreWrapper.checkDuplicatedNotification(reservedTime);
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, on the first getInstance()
     * call, and class initialization guarantees it is created once.
     */
    public static class SingletonHolder {
        private static final PushController INSTANCE = new PushController();

        private SingletonHolder() {
        }

        public static PushController getInstance() {
            return INSTANCE;
        }
    }

    public static PushController getInstance() {
        return SingletonHolder.getInstance();
    }

}
