// Stands in for a Play services ads internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.ads.bridge;

public interface AdSupplier {
    AdTask getBannerAd();
}
