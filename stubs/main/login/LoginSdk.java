// Stands in for the Kakao log-in SDK's entry point: it holds the adapter the app installed.
package login;

import adapter.SdkAdapter;

public class LoginSdk {
    public static SdkAdapter adapter;

    public static class AlreadyInitializedException extends RuntimeException {
    }
}
