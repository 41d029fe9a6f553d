package io.selvedex.sdk.network;

/**
 * Where the analytics server is. CoreWrapper.setServerMode sets it from the application meta-data
 * "SelveDexServerUrl"; without it the server on this machine is used.
 */
public class Endpoints {
    public static final String DEFAULT_BASE_URL = "http://localhost:18081";
    public static volatile String baseUrl = DEFAULT_BASE_URL;
    /** %s = app key */
    public static volatile String CONFIG_URL = DEFAULT_BASE_URL + "/config/%s";

    public static void setBaseUrl(String url) {
        baseUrl = url;
        CONFIG_URL = url + "/config/%s";
    }
}
