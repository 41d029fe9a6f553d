// Stands in for the analytics SDK's generated R: its ids are the app's (one resource table), as a library R is.
package io.selvedex.sdk;

public final class R {
    public static final class string {
        public static final int common_google_play_services_unknown_issue =
                net.lanlalix.cherry.e4netflavor.R.string.common_google_play_services_unknown_issue;
    }
}
