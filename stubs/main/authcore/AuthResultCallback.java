// Stands in for the auth SDK's result callback.
package authcore;

public interface AuthResultCallback {
    void onSuccess(Object result);

    void onFailure(String code);
}
