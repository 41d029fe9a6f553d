/*
 * Runs when the app's own package is replaced: it sets three boot flags, calls
 * BootHelper.resetBootState and then starts AppUpdateTask. When the cherry run status is on and
 * js_pref holds a campaign number, the task sends that number to the preCmpgnJsonOptn endpoint.
 * The endpoint sits under the saved admin base URL, or under start_url when none is saved. goAsync
 * keeps the broadcast open until the task's onPostExecute calls finish; any other action is
 * finished at once.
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

public class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every path must call finish on this result exactly once: the else branch does it here,
        // and the update branch leaves it to onPostExecute.
        final PendingResult result = goAsync();
        final String action = intent.getAction();

        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            AppPreferences prefs = new AppPreferences(context);

            prefs.put(R.string.SP_booted, true);
            prefs.put(R.string.SP_booted_steps, true);
            prefs.put(R.string.SP_is_booted_steps, false);

            BootHelper.resetBootState(prefs, context);

            new AppUpdateTask(result, intent, context).execute();
        } else {
            result.finish();
        }
    }

    public static class AppUpdateTask extends AsyncTask<String, String, String> {
        public final PendingResult result;
        public final Context context;
        public AppUpdateTask(final PendingResult result, final Intent intent, Context context) {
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

            // Both conditions are required. If the status is off, or no number is stored (the
            // default "" is read as none), no request is made and the task just returns.
            if(cherryRunStatus &&!cmpgnSn.equals("") ) { // 캠페인 번호가 있으면 서버에 요청
                JSONObject jsonData = new JSONObject();

                try {
                    jsonData.accumulate("cmpgnSn", cmpgnSn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The URL is the base from SP_admin_base_url_save, or start_url when that key is
                // unset, with the endpoint path appended to it.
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

            // This ends the broadcast kept open by goAsync; it runs on the main thread after
            // doInBackground returns.
            this.result.finish();
        }
    }
}
