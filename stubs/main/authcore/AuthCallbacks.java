// Stands in for the auth SDK's remote result callbacks.
package authcore;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface AuthCallbacks {
    void onMfaFailure(MfaFailureInfo failure) throws RemoteException;

    void onFailure(Status status) throws RemoteException;

    void onTokenAndAccountInfo(TokenResponse response, AccountInfo accountInfo) throws RemoteException;
}
