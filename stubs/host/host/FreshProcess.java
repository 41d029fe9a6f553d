// Stands in for a new process at each test's start: the device starts the application once a process, while
// Robolectric starts it once a test in one class loader, so the statics that the start sets (the Kakao SDK's
// adapter, which GlobalApplication refuses to install twice; the analytics SDK that the splash starts; the ads
// SDK's start, which SplashActivity skips once made) are cleared first.
package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        login.LoginSdk.adapter = null;
        com.igaworks.v2.core.SelveDexRm.stopController();
        com.google.android.gms.ads.internal.client.c_2 adsManager = com.google.android.gms.ads.internal.client.c_2.a();
        adsManager.c = adsManager.d = false;
    }
}
