// Stands in for the Kakao log-in SDK's adapter: the app hands the SDK its configuration through it.
package adapter;

import login.ApplicationConfig;
import login.SessionConfig;

public abstract class SdkAdapter {
    public SdkAdapter(int version) {
    }

    public abstract SessionConfig getSessionConfig();

    public abstract ApplicationConfig getApplicationConfig();
}
