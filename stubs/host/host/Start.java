// The start (README): runs host.Session, which starts the local server stand-ins and the app under Robolectric
// and reads typed lines from standard input; with a class name, runs that class of host under Robolectric instead
// (the README's examples).
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {
    /** The server stand-in's port: the one in the app's start_url (http://localhost:18080). */
    static int port() {
        return 18080;
    }

    public static void main(String[] args) throws ClassNotFoundException {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(args.length > 0 ? Class.forName("host." + args[0]) : Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
