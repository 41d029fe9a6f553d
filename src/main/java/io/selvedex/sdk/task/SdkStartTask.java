package io.selvedex.sdk.task;

import io.selvedex.sdk.api.SelvedexApi;
import io.selvedex.sdk.configuration.CoreWrapper;

/**
 * At start, fetches the server's remote config (pause / all-stop).
 */
public class SdkStartTask {
    public final SelvedexApi api;

    public SdkStartTask(SelvedexApi api) {
        this.api = api;
    }

    public void execute() {
        CoreWrapper.runInBackGroundWithoutOrder(api::fetchConfig);
    }
}
