// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.z0_2;

/** A mediation adapter's holder: a gives the adapter's two version infos, a() checks it is ready. */
public class w51 {
    public Adapter a = new Adapter();

    public void a() throws n51 {
    }

    public static class Adapter {
        public z0_2 o() throws RemoteException {
            return null;
        }

        public z0_2 p() throws RemoteException {
            return null;
        }
    }
}
