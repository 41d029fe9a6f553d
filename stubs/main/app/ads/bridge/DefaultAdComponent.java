// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.z1_2;

public class DefaultAdComponent implements AdComponent {
    public DefaultAdComponent(Object context, AdComponent adapter, Object a, Object b, z1_2 config, AdContextWrapper wrapper) {
    }
}
