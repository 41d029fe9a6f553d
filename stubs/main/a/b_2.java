// Stands in for an AndroidX browser (Custom Tabs) AIDL internal that customtabs.* use (unreached library code): only the called members.
package a;

import android.os.IBinder;

public interface b_2 {
    abstract class a_2 {
        public static class a_3 implements b_2 {
            public a_3(IBinder remote) {
            }
        }
    }
}
