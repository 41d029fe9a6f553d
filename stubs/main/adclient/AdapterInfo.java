// Stands in for the ads SDK's remote mediation adapter info.
package adclient;

import android.os.RemoteException;

public interface AdapterInfo {
    String getAdapterName() throws RemoteException;
}
