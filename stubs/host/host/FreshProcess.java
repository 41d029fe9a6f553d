// Stands in for a new process at each test's start: the device starts the application once a process, while
// Robolectric starts it once a test in one class loader, so the statics that the start sets (the Kakao SDK's
// adapter, which GlobalApplication refuses to install twice, and the analytics SDK that the splash starts) are
// cleared first.
package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        login.LoginSdk.adapter = null;
        com.igaworks.v2.core.SelveDexRm.stopController();
    }
}
