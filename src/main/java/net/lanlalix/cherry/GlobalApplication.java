/*
 * Application entry point that stores itself as the static instance and then sets up the login
 * SDK. Setup registers SdkConfig as LoginSdk's adapter, adds an ActivityTracker, and initializes
 * ContextHolder and SessionInitializer with the INDIVIDUAL account type. An AppStateManager with
 * an empty callback is created last.
 */
package net.lanlalix.cherry;

import adapter.SdkAdapter;

import android.app.Application;
import android.content.Context;

import appcontext.ContextHolder;

import common.AppStateManager;

import java.util.Objects;

import login.AccountType;
import login.ActivityTracker;
import login.ApplicationConfig;
import login.LoginSdk;
import login.SessionConfig;
import login.SessionInitializer;

public class GlobalApplication extends Application {

    public static GlobalApplication instance;

    public AppStateManager sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        // This has to be set before the block below: the SdkConfig context comes from instance,
        // and getContext throws while it is null.
        instance = this;

        getExternalFilesDir(null);
        SdkConfig config = new SdkConfig();
        // The null check and the assignment share the LoginSdk class lock, so a second
        // registration in the same process throws AlreadyInitializedException instead of replacing
        // the adapter.
        synchronized (LoginSdk.class) {
            if (LoginSdk.adapter != null) {
                throw new LoginSdk.AlreadyInitializedException();
            }
            LoginSdk.adapter = config;
            Context context = config.getApplicationConfig().getContext();
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
            AccountType accountType = AccountType.INDIVIDUAL;
            ContextHolder.getInstance().init(context);
            SessionInitializer.initialize(application, accountType);
        }

        sdk = new AppStateManager(this);
        sdk.callback = new AppStateManager.Callback() {

            };
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
        Objects.requireNonNull(sdk);
    }

    public class SdkConfig extends SdkAdapter {
        public SdkConfig() {
            super(2);
        }

        @Override
        public SessionConfig getSessionConfig() {
            return new SessionConfig() {
            };
        }

        @Override
        public ApplicationConfig getApplicationConfig() {
            return new ApplicationConfig() {
                @Override
                public Context getContext() {
                    // Throws when instance is still unset before onCreate or has been cleared by
                    // onTerminate.
                    if (instance == null)
                        throw new IllegalStateException("This Application does not inherit com.kakao.GlobalApplication");

                    return instance;
                }
            };
        }
    }


}
