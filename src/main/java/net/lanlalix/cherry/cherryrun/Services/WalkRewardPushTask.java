/*
 * Sends a reward push request to the server's "/public/chywlk/reward/push" path, and the reply
 * goes to RewardPushResponseHandler. The request carries the saved walk user identifier, the
 * device manufacturer, model and SDK level, the network operator name and the service's current
 * step count. CherryWalkService.update() starts this task when the count is inside a reward band.
 */
package net.lanlalix.cherry.cherryrun.Services;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiRequest;

public class WalkRewardPushTask implements Runnable {

    public WalkRewardPushTask(CherryWalkService pService) {

        this.service = pService;
    }

    public final CherryWalkService service;

    @Override
    public void run() {

        JSONObject params;
        ApiRequest apiRequest;

        params = new JSONObject();
        try {
            // accumulate on a fresh object stores one value per key, the same as put.
            params.accumulate("userSn", service.settings.getString(R.string.SP_cherry_walk_user, ""));
            params.accumulate("manufacturer", Build.MANUFACTURER);
            params.accumulate("model", Build.MODEL);
            params.accumulate("version", Build.VERSION.SDK_INT);
            params.accumulate("carrierName", ((TelephonyManager)service.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
            params.accumulate("walkStepCnt", service.getStepCount());

            String url = service.settings.getString(R.string.SP_admin_base_url_save, service.getString(R.string.start_url)) + "/public/chywlk/reward/push";
            apiRequest = new ApiRequest(url, params);
            service.new RewardPushResponseHandler(service.getApplicationContext()).execute(new ApiRequest[] {apiRequest});

        } catch (JSONException e) {

            // On a JSONException the request is never built or sent; the message is read and
            // nothing else happens.
            e.getLocalizedMessage();
        }

    }
}
