// Stands in for a Play services ads internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.ads;

import app.ads.bridge.AdTask;

public abstract class BannerLoader {
    public Object adConfig;

    public abstract BannerLoader buildRequest(Object config, Object a, String format, Object b, Object c);

    public abstract AdTask build();
}
