package io.selvedex.sdk.task;

import io.selvedex.sdk.api.SelvedexApi;
import io.selvedex.sdk.configuration.CoreWrapper;

/**
 * Reports this install's identity and device to the server.
 */
public class InstallCheckTask {
    public final SelvedexApi api;

    public InstallCheckTask(SelvedexApi api) {
        this.api = api;
    }

    public void execute() {
        CoreWrapper.runInBackGroundWithoutOrder(api::sendIdentity);
    }
}
