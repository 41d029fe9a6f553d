// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.b2_2;

public class ComposedAdService implements AdService {
    public ComposedAdService(Object context, AdService service, Object a, Object b, b2_2 config, AdContextWrapper wrapper) {
    }
}
