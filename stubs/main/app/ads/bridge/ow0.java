// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import java.util.concurrent.ScheduledExecutorService;

public class ow0 {
    public t81 c_4;
    public ScheduledExecutorService f;
    public kw0 h;
    public Object j;
    public Object k;
}
