// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.os.RemoteException;

/** The remote query info generator; the ads service hands it in. */
public interface f20 {
    void u2(Object a0, com.google.android.gms.internal.ads.m1_2 a1, app.ads.bridge.wy a2) throws RemoteException;
}
