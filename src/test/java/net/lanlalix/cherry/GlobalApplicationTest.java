package net.lanlalix.cherry;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import login.LoginSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process start installs the Kakao log-in SDK with the application as its context, and only once. */
@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {
    @Test
    public void startInstallsTheLoginSdkOnce() {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApplication.instance);
        assertSame(app, LoginSdk.adapter.getApplicationConfig().getContext());
        assertThrows(LoginSdk.AlreadyInitializedException.class, app::onCreate);
    }
}
