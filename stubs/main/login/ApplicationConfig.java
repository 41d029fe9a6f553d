// Stands in for the Kakao log-in SDK's application configuration.
package login;

import android.content.Context;

public interface ApplicationConfig {
    Context getContext();
}
