// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.refresh;

import android.os.Handler;

import app.logging.LogHelper;

public abstract class TokenRefresher {
    public static LogHelper LOG;

    public long intervalSeconds;
    public long nextRefreshMillis;
    public Handler handler;
    public Runnable refreshTask;
}
