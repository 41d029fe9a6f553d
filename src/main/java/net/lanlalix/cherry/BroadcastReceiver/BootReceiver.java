/*
 * Runs after the device finishes booting. It sets the same three boot flags as the package-update
 * receiver, calls BootHelper.resetBootState and then hands off to BootTask. That task posts the
 * campaign number stored in js_pref to the preCmpgnJsonOptn endpoint, but only while the cherry
 * run status is on. The PendingResult from goAsync is finished in onPostExecute, so the broadcast
 * lasts until doInBackground, request included, has returned. Other actions finish immediately.
 */
package net.lanlalix.cherry.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiRequest;

import util.AppPreferences;
import util.BootHelper;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // goAsync must be called inside onReceive. From then on the receiver itself must call
        // finish, either here in the else branch or later from BootTask.
        final PendingResult result = goAsync();
        final String action = intent.getAction();

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {

            AppPreferences prefs = new AppPreferences(context);

            prefs.put(R.string.SP_booted, true);
            prefs.put(R.string.SP_booted_steps, true);
            prefs.put(R.string.SP_is_booted_steps, false);

            BootHelper.resetBootState(prefs, context);

            new BootTask(result, intent, context).execute();
        } else {
            result.finish();
        }
    }

    public static class BootTask extends AsyncTask<String, String, String> {
        public final PendingResult result;
        public final Context context;
        public BootTask(final PendingResult result, final Intent intent, Context context) {
            this.result = result;
            this.context = context;
        }

        @Override
        public String doInBackground(String... params) {// 네트워크 처리 로직(스레드 역할)
            AppPreferences prefs = new AppPreferences(this.context);
            SharedPreferences jsPref = this.context.getSharedPreferences("js_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor jsEditor = jsPref.edit();

            // 체리런 상태와 캠페인 번호 확인
            String cmpgnSn = jsPref.getString("cherryRunCmpgnSn", "");
            boolean cherryRunStatus = prefs.getBoolean(R.string.SP_cherry_run_status, false);

            // A missing key yields the default "", which counts as no campaign; a false status
            // also skips the request.
            if(cherryRunStatus &&!cmpgnSn.equals("") ) { // 캠페인 번호가 있으면 서버에 요청
                JSONObject jsonData = new JSONObject();

                try {
                    jsonData.accumulate("cmpgnSn", cmpgnSn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The base comes from SP_admin_base_url_save and falls back to start_url; the
                // endpoint path is appended to it.
                ApiRequest apiRequest = new ApiRequest(
                        prefs.getString(R.string.SP_admin_base_url_save, this.context.getString(R.string.start_url)) + "/public/cherryRun/challenge/preCmpgnJsonOptn",
                        jsonData,
                        5
                );

                // sent here, on this task's thread, so that the broadcast is finished only after it
                new BootHelper.SendRequestTask(this.context, prefs).doInBackground(apiRequest);


            }

            return "";
        }

        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);

            // This must run once per broadcast; without it the PendingResult from goAsync is never
            // finished.
            this.result.finish();
        }
    }



}
