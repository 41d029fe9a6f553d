package app.ads.bridge;

/** Stands in for the ads SDK's offline-ads adapter creator, which its start hands to the service. */
public class OfflineServiceFactory {
}
