// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.os.RemoteException;

/** The offline buffering service: sends the buffered pings (e) and posts the offline notification (M0). */
public class cy {
    public void e() throws RemoteException {
    }

    public void M0(v5.a_2 context, String uri, String queryId) throws RemoteException {
    }
}
