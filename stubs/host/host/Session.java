// The start's host: runs the app under Robolectric as a device would and reads typed lines that play the
// device and the web page (see HELP), printing what the app did. Started by host.Start (README: the start).
package host;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Session {
    static final String HELP = String.join("\n",
            "launch                          start the app from its launcher icon",
            "open URI [key=value ...]        open a link (VIEW intent) with extras, as another app would",
            "js METHOD [ARG ...]             the page calls Android.METHOD(ARG, ...); `js Bridge.METHOD ...` for another bridge",
            "broadcast ACTION                a system broadcast, e.g. android.intent.action.BOOT_COMPLETED",
            "push [title=T] [body=B] [key=value ...] [notification]   a push message: data values, or with `notification` a notification message",
            "token TOKEN                     the push service hands the app a new token",
            "tap [N]                         tap notification #N (default: the newest)",
            "steps N                         the step counter sensor reports N steps since boot",
            "clock MS                        move the clock on MS milliseconds (due alarms fire)",
            "back                            press the back key",
            "resume                          the app goes to the background and comes back",
            "dialog positive|negative        press a button of the newest dialog",
            "grant PERMISSION ...            the user grants permissions ahead",
            "qr TEXT                         the camera of the scan screen sees a QR code of TEXT (the rest of the line)",
            "pick                            the user picks a picture in the gallery the app opened",
            "permit yes|no                   the user answers the screen's permission request",
            "signin ID EMAIL TOKEN [PHOTO]   the account the sign-in services (Kakao, Naver, Google, Facebook) answer with",
            "signin cancel                   the user cancels the next log-ins",
            "finger match|nomatch|error|cancel  the user answers the fingerprint prompt",
            "pin DIGITS                      type DIGITS on the keyboard that is up, into the focused field (the PIN pad)",
            "downloads                       the download manager finishes the queued downloads (fetched from their URLs)",
            "server version V                the server's latest app version",
            "kill                            the system ends the app's process in the background (the next launch starts a new one)",
            "requests                        what reached the server stand-in",
            "ads nofill UNIT                 the AdMob stand-in has no ad for UNIT: its loads fail",
            "ads click|close                 tap the ad on screen, or its close button",
            "wait MS                         real time passes (MS milliseconds) while the app and its SDKs work",
            "fail CODE DESCRIPTION           the web engine reports that the page on screen failed to load",
            "file                            tap the page's file input (<input type=file>)",
            "show                            the screen on top and its page",
            "quit");

    private final List<String> said = new ArrayList<>();
    private Device device;
    private BackendServer server;
    private AnalyticsServer analytics;
    private adserver.AdServer adServer;

    @Test
    public void run() throws Exception {
        server = new BackendServer().start(Start.port());
        analytics = new AnalyticsServer(18081);
        adServer = adserver.AdServer.start();
        device = new Device(this::say);
        say("Type `help` for the commands.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            try {
                command(line.startsWith("qr ") ? List.of("qr", line.substring(3).trim()) : split(line));
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                say("error: " + cause);
            }
        }
        server.stop();
        analytics.stop();
    }

    private void say(String text) {
        said.add(text);
        System.out.println("  " + text);
    }

    private void command(List<String> words) throws Exception {
        String verb = words.get(0);
        List<String> args = words.subList(1, words.size());
        switch (verb) {
            case "help":
                System.out.println(HELP);
                break;
            case "launch":
                device.launch();
                break;
            case "open": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(args.get(0)));
                for (String extra : args.subList(1, args.size())) {
                    int eq = extra.indexOf('=');
                    intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
                }
                device.open(intent);
                break;
            }
            case "js": {
                String target = args.get(0);
                String bridge = "Android";
                if (target.contains(".")) {
                    bridge = target.substring(0, target.indexOf('.'));
                    target = target.substring(target.indexOf('.') + 1);
                }
                Object result = device.call(bridge, target, args.subList(1, args.size()).toArray(new String[0]));
                if (result != null) say("returned: " + result);
                break;
            }
            case "broadcast":
                device.broadcast(new Intent(args.get(0)));
                break;
            case "push": {
                java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
                for (String pair : args) {
                    if (pair.contains("=")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                if (args.contains("notification")) {
                    device.push(java.util.Collections.emptyMap(), data.get("title"), data.get("body"));
                } else {
                    device.push(data, null, null);
                }
                break;
            }
            case "token":
                device.messagingService().onNewToken(args.get(0));
                say("token handed to the app");
                break;
            case "tap": {
                List<Device.Notification> list = device.notifications();
                device.tap(args.isEmpty() ? list.get(list.size() - 1)
                        : list.stream().filter(n -> n.id == Integer.parseInt(args.get(0))).findFirst().get());
                break;
            }
            case "steps":
                device.steps(Long.parseLong(args.get(0)));
                break;
            case "clock":
                device.advance(Long.parseLong(args.get(0)));
                break;
            case "back":
                if (device.closeOutside()) break;
                // The back key goes straight to the top activity's onKeyDown and then onKeyUp,
                // unlike on a device, where Activity.dispatchKeyEvent first offers the key to the
                // window's views, such as a focused WebView, and passes it to the activity only if
                // no view consumed it.
                android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                        android.view.KeyEvent.KEYCODE_BACK);
                device.top().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, down);
                // a screen that tracks the key goes back on its release, as the key dispatcher has it
                if ((down.getFlags() & android.view.KeyEvent.FLAG_START_TRACKING) != 0) {
                    device.top().onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, 0,
                            android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0, 0, 0, 0,
                            android.view.KeyEvent.FLAG_TRACKING));
                }
                device.settle();
                break;
            case "resume":
                device.activities.get(device.activities.size() - 1).pause().stop().restart().start().resume();
                device.settle();
                break;
            case "dialog":
                device.pressDialog(args.get(0).equals("positive") ? android.app.AlertDialog.BUTTON_POSITIVE
                        : android.app.AlertDialog.BUTTON_NEGATIVE);
                break;
            case "grant":
                org.robolectric.Shadows.shadowOf(device.app).grantPermissions(args.toArray(new String[0]));
                break;
            case "qr":
                device.scan(args.get(0));
                break;
            case "pick": {
                java.io.File picture = new java.io.File(device.app.getCacheDir(), "picked.png");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                    android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
                device.pick(Uri.fromFile(picture));
                break;
            }
            case "permit":
                device.answerPermissions(args.get(0).equals("yes"));
                break;
            case "signin":
                if (args.get(0).equals("cancel")) device.signIn(null, null, null, null);
                else device.signIn(args.get(0), args.get(1), args.get(2), args.size() > 3 ? args.get(3) : null);
                break;
            case "finger":
                device.finger(args.get(0));
                break;
            case "server":
                if (args.get(0).equals("version")) server.latestVersion = args.get(1);
                break;
            case "ads":
                if (args.get(0).equals("nofill")) ads.AdService.noFill.add(args.get(1));
                else device.pressAd(args.get(0).equals("click") ? "ad" : "close");
                break;
            case "kill":
                device.endProcess();
                break;
            case "pin":
                device.type(args.get(0));
                break;
            case "downloads":
                device.completeDownloads();
                break;
            case "requests":
                synchronized (server) {
                    for (BackendServer.Received r : server.received) say(r.toString());
                }
                for (String hit : adServer.hits) say("ad server: " + hit);
                say("analytics server events: " + analytics.eventNames());
                break;
            case "wait":
                device.waitFor(Long.parseLong(args.get(0)));
                break;
            case "fail":
                device.failLoad(Integer.parseInt(args.get(0)), String.join(" ", args.subList(1, args.size())));
                break;
            case "file":
                device.tapFileInput();
                break;
            case "show":
                say("top: " + (device.top() == null ? "nothing" : device.top().getClass().getSimpleName())
                        + (device.webView() == null ? "" : ", page " + device.webView().getUrl()));
                break;
            default:
                say("unknown command; type help");
        }
    }

    /** Words split on blanks; "double quotes" around a word or a value (key="a b") keep blanks inside it. Other
     *  quotes (a push's JSON) stay as typed, and keep the blanks between them too. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false, any = false, aroundWord = false;
        for (char c : line.toCharArray()) {
            if (c == '"' && (aroundWord || !quoted && (word.length() == 0 || word.charAt(word.length() - 1) == '='))) {
                quoted = !quoted;
                aroundWord = quoted;
                any = true;
            } else if (c == '"') {
                quoted = !quoted;
                word.append(c);
            } else if (c == ' ' && !quoted) {
                if (any) words.add(word.toString());
                word.setLength(0);
                any = false;
            } else {
                word.append(c);
                any = true;
            }
        }
        if (any) words.add(word.toString());
        return words;
    }
}
