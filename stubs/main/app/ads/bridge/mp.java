// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.os.RemoteException;

import java.util.List;

public abstract class mp {
    public abstract List f() throws RemoteException;

    public abstract String i() throws RemoteException;
}
