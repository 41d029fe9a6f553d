/*
 * Static logging facade for the SDK. Every level method first hands its priority and message to
 * the one optional observer set through setLogObserver. It then writes to logcat under the tag
 * "abxrm" only while the shared debugMode flag in SdkState is true. checkDebugAppInstalled sets
 * that flag by probing for an installed debug package, so logcat output depends on it having run.
 * Debug messages over 4000 characters are split by logLongMessage, and the error overloads first
 * build one text from the exception, the thread name and the stack trace.
 */
package io.selvedex.sdk.component;

import android.content.Context;
import android.util.Log;

import io.selvedex.sdk.state.SdkState;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Arrays;

public class AbxLog {
    /**
     * Cap on the text logLongMessage keeps. Two fifths of it, 4000, is both the chunk size there
     * and the length above which d switches to chunked output.
     */
    public static final int MAX_LOG_LENGTH = 10000;

    public static IPairObserver<Integer, String> observer;

    /**
     * Copies the field into a local before the null check, so a concurrent setLogObserver(null)
     * cannot make the call fail between the check and the use.
     */
    public static void notifyObserver(Integer priority, String message) {
        IPairObserver<Integer, String> currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.update(priority, message);
        }
    }

    /**
     * Keeps the first 10000 characters, then logs 4000-character pieces recursively. For 9000
     * characters it logs 4000, recurses on 5000, logs 4000 and finally logs 1000; the cap means
     * any message needs at most three calls.
     */
    public static void logLongMessage(String moduleName, String longMessage) {
        String truncatedMessage = longMessage;
        if (truncatedMessage.length() > MAX_LOG_LENGTH) {
            truncatedMessage = truncatedMessage.substring(0, MAX_LOG_LENGTH);
        }
        if (truncatedMessage.length() > (MAX_LOG_LENGTH / 5) * 2) {
            Log.d(moduleName, truncatedMessage.substring(0, (MAX_LOG_LENGTH / 5) * 2));
            logLongMessage(moduleName, truncatedMessage.substring((MAX_LOG_LENGTH / 5) * 2));
        } else {
            Log.d(moduleName, truncatedMessage);
        }
    }

    public static void checkDebugAppInstalled(Context context) {
        boolean isDebugMode = false;

        try {
            // getApplicationInfo throws when the package is absent, so reaching the next line
            // means it is installed; any exception leaves debug mode off.
            context.getPackageManager().getApplicationInfo("com.igaworks.adbrixrm.debug", 0);
            isDebugMode = true;
        } catch (Exception e) {
            // debug app is not installed
        }

        // The previous value returned by getAndSet is ignored, so this only stores the result, and
        // it turns debug mode off again when the package is gone.
        SdkState.Holder.INSTANCE.debugMode.getAndSet(isDebugMode);

        if (SdkState.Holder.INSTANCE.debugMode.get()) {
            AbxLog.d("QA MODE!", true);
        }
    }

    public static void d(String message, boolean forcePrint){
        notifyObserver(Log.DEBUG, message);

        if(SdkState.Holder.INSTANCE.debugMode.get()) {
            if (message.length() > (MAX_LOG_LENGTH) * 2 / 5) {
                AbxLog.logLongMessage("abxrm", message);
            } else {
                Log.d("abxrm", message);
            }
        }
    }

    public static void e(Exception exception,boolean forcePrint){
        StringBuilder sb = new StringBuilder();

        // Produces text such as "[java.io.IOException: x] Thread: main", followed by a newline and
        // the stack frames as one bracketed, comma-separated list.
        sb.append("[").append(exception.toString()).append("] ");
        String threadName = Thread.currentThread().getName();

        if (!CommonUtils.isNullOrEmpty(threadName)) {
            sb.append("Thread: ").append(threadName);
        }
        StackTraceElement[] stackTrace = exception.getStackTrace();

        if (!CommonUtils.isNullOrEmpty(stackTrace)) {
            sb.append("\n");
            sb.append(Arrays.toString(stackTrace));
        }

        String errorMessage = sb.toString();
        notifyObserver(Log.ERROR, errorMessage);

        if(SdkState.Holder.INSTANCE.debugMode.get()) {
            Log.e("abxrm", errorMessage);
        }
    }

    public static void e(String message, Exception exception, boolean forcePrint){
        StringBuilder sb = new StringBuilder();

        sb.append("[").append(exception.toString()).append("]");
        String threadName = Thread.currentThread().getName();
        if (!CommonUtils.isNullOrEmpty(threadName)) {
            sb.append(" Thread: ").append(threadName);
        }
        sb.append(" Message: ").append(message);

        StackTraceElement[] stackTrace = exception.getStackTrace();
        if (!CommonUtils.isNullOrEmpty(stackTrace)) {
            sb.append("\n");
            sb.append(Arrays.toString(stackTrace));
        }

        String errorMessage = sb.toString();
        notifyObserver(Log.ERROR, errorMessage);

        if (SdkState.Holder.INSTANCE.debugMode.get()) {
            Log.e("abxrm", errorMessage);
        }
    }

    public static void e(String message, boolean forcePrint){
        notifyObserver(Log.ERROR, message);

        if(SdkState.Holder.INSTANCE.debugMode.get()) {
            Log.e("abxrm", message);
        }
    }

    public static void i(String message, boolean forcePrint){
        notifyObserver(Log.INFO, message);

        if(SdkState.Holder.INSTANCE.debugMode.get()) {
            Log.i("abxrm", message);
        }
    }

    public static void setLogObserver(IPairObserver<Integer, String> observer) {
        AbxLog.observer = observer;
    }

    public static void v(String message, boolean forcePrint){
        notifyObserver(Log.VERBOSE, message);

        if(SdkState.Holder.INSTANCE.debugMode.get()) {
            Log.v("abxrm", message);
        }
    }

    public static void w(String message, boolean forcePrint){
        notifyObserver(Log.WARN, message);

        if(SdkState.Holder.INSTANCE.debugMode.get()) {
            Log.w("abxrm", message);
        }
    }
}
