/*
 * Fetches reward step thresholds from the server: it sends empty parameters to the
 * "/public/chywlk/prop" path, and CherryWalkService's RewardConfigHandler applies the reply to the
 * service's fields.
 */
package net.lanlalix.cherry.cherryrun.Services;

import net.lanlalix.cherry.e4netflavor.R;

import org.json.JSONObject;

import network.ApiRequest;

public class WalkPropFetchTask implements Runnable {

    public WalkPropFetchTask(CherryWalkService pService) {
        this.service = pService;
    }

    public final CherryWalkService service;

    @Override
    public void run() {

        ApiRequest request;
        JSONObject params = new JSONObject();

        // The base URL is the saved admin URL, or the start_url resource when none is saved.
        String apiPath = service.settings.getString(R.string.SP_admin_base_url_save, service.getString(R.string.start_url)) + "/public/chywlk/prop";
        request = new ApiRequest(apiPath, params);

        service.new RewardConfigHandler(service.getApplicationContext()).execute(new ApiRequest[] {request});
    }
}
