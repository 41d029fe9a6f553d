/*
 * A pass-through activity for deeplinks. When it is created and on each new intent it reports the
 * deeplink to SelveDexRm; on each resume it reads its own meta-data to choose a target activity,
 * starts it and finishes. With IntentForward on, which is the default, it forwards the incoming
 * intent with the selvedex parameters removed from its URI. If starting the target fails, the
 * app's launch activity is started instead.
 */
package com.igaworks.v2.core.application;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.igaworks.v2.core.SelveDexRm;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.configuration.CoreWrapper;

public class AbxDefaultDeeplinkActivity extends Activity {
    /**
     * Static, so a value read from meta-data stays for later instances, and it is overwritten only
     * when the meta-data holds IntentForward.
     */
    public static boolean intentForward = true;

    public String redirectActivity = "";

    private void redirectToActivity(Activity _activity) {
        try {
            ActivityInfo ai;
            ai = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                Bundle metaData = ai.metaData;
                if (metaData != null && metaData.containsKey("AbxRedirectActivity")) {
                    redirectActivity = String.valueOf(ai.metaData.get("AbxRedirectActivity"));
                }
                if (metaData != null && metaData.containsKey("IntentForward")) {
                    intentForward = ai.metaData.getBoolean("IntentForward", true);
                }
            }

            AbxLog.d("RedirectActivity: " + redirectActivity + " . IntentForward: " + intentForward, true);

            try {
                if (intentForward) {
                    Uri original_deeplink = _activity.getIntent().getData();
                    Uri targetUri = CoreWrapper.getDeeplinkUriExceptSelvedexParameter(original_deeplink);

                    // The clone keeps the action, extras and flags of the incoming intent. Only
                    // the data is replaced, with the deeplink stripped of selvedex parameters.
                    Intent i = (Intent) _activity.getIntent().clone();
                    i.setData(targetUri);
                    i.setClassName(this, redirectActivity);
                    _activity.startActivity(i);
                    AbxLog.d("AbxDefaultDeeplinkActivity Deeplink: " + (i.getData() != null ? i.getData().toString() : "null"), true);
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(this, redirectActivity);
                    _activity.startActivity(intent);
                }
            } catch (Exception e2) {
                AbxLog.d("Can not redirect to " + redirectActivity + ". Launch default activity", true);
                AbxLog.d("AbxDefaultDeeplinkActivity: " + e2.getMessage(), true);
                // The flags clear activities above an existing launch-activity instance and reuse
                // that instance when it is on top. If the package has no launch intent, the
                // resulting NullPointerException is caught by the outer handler and only logged.
                Intent intent = _activity.getPackageManager().getLaunchIntentForPackage(_activity.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                _activity.startActivity(intent);

            }
        } catch (Exception e) {
            AbxLog.d("AbxDefaultDeeplinkActivity Error: " + e.getMessage(), true);
        }
        // Reached after every caught failure, so this activity does not stay on screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelveDexRm.deeplinkEvent(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced so that deeplinkEvent and the next onResume use the new
        // deeplink.
        setIntent(intent);
        SelveDexRm.deeplinkEvent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        redirectToActivity(this);
    }

}
