package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the TNK ad server, on this machine at https://localhost:18443 (the manifest's
 * tnk_server_url), or on a free port when that one is taken (another test run): start() then
 * points the app's tnk_server_url at it. POST /ad answers an ad request from its own ad list (placement id -> kind of
 * ad): an unknown placement gets E1, "empty" gets E2 (no ad), the others an ad whose type echoes the
 * asked code, with its transaction id, layout and image addresses on this server. POST /track takes
 * the show reports (a transaction then counts as shown) and actions; action 100 (a video's end) is
 * answered with verify 1 when the transaction was shown, -3 otherwise. GET /img/*.png, /video.mp4
 * serve the ads' files; /imp/*, /clk/* are the trackers. Answer keys are the SDK's keys in the form
 * its code writes them. Every request is kept in hits, every POST body in calls. start() makes a
 * certificate for localhost and has the JVM trust it, as a device trusts its CA.
 */
public class AdServer {
    public static final int PORT = 18443;
    /** Where it answers: https://localhost:<port>. */
    public static String base;

    /** The ad list: placement id -> kind of ad. */
    public static final Map<String, String> ADS = new HashMap<>();
    static {
        ADS.put("interstitial", "image");
        ADS.put("exit", "exit");
        ADS.put("video", "video");
        ADS.put("native", "native");
        ADS.put("banner", "banner");
        ADS.put("feed", "feed");
        ADS.put("empty", "none");
    }

    // keys of the SDK's answer rows, as its code writes them
    static final String RESULT = "d47d15a9ea55", MESSAGE = "c47105a9e055", DESCRIPTION = "c574029dd6448367",
            OWNER = "d56e13a9fc439d", AD_KEY = "d6740095ec6e986f", AD_TYPE = "d6740095ec6e8572e37a",
            ENTRANCE = "c776089be8459864fd", CONFIG = "d6740095ec6e9d6aea707157", IMAGES = "d6740095ec6e9078e07a7050",
            AD_ID = "c77c17a9e055", MODE = "c77c3e82f04194", LANDING = "c77c17a9fc439d", ICON = "cf7506a9fc439d",
            TITLE = "c77c3e82e0459d6e", TEXT = "c77c3e92ec4292", VIDEO = "d07c0ea9fc439d", INFO = "d6770d9fea48ae7ee173",
            IMP_TRACKERS = "cf7511a9fd439068f840715132ea", CLICK_TRACKERS = "c574029dd645836af0745b562cf526",
            LAYOUT = "c77c3e9ae8489e7ee7", VIDEO_VIEW = "c77c179fed549e", SHOW = "d66d03d8e0";

    static final String CLOSE_VIEW = "{'name':'close','x':280,'y':0,'w':40,'h':40,'on':'close'}";
    static final Map<String, String> LAYOUTS = new HashMap<>();
    static {
        LAYOUTS.put("image", "[{'name':'ad','on':'click','tag':'1'}," + CLOSE_VIEW + "]");
        LAYOUTS.put("exit", "[{'name':'ad','on':'click','tag':'1'}," + CLOSE_VIEW
                + ",{'name':'exit','type':'text','text':'Exit','x':0,'y':440,'w':320,'h':40,'on':'exit'}]");
        LAYOUTS.put("video", "[{'name':'" + VIDEO_VIEW + "','type':'video'}," + CLOSE_VIEW + "]");
        LAYOUTS.put("banner", "[{'name':'ad','on':'click','tag':'1'}]");
        LAYOUTS.put("feed", "[{'name':'ad','on':'click','tag':'1'}]");
    }

    private static AdServer running;

    public final List<String> hits = new CopyOnWriteArrayList<>();
    public final List<JSONObject> calls = new CopyOnWriteArrayList<>();
    private final Set<String> shown = ConcurrentHashMap.newKeySet();
    private final AtomicInteger transactions = new AtomicInteger();

    /** Starts the server once per JVM; each call clears what it recorded. */
    public static synchronized AdServer start() throws Exception {
        if (running == null) {
            SSLContext tls = tls();
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            HttpsServer server;
            try {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (BindException e) {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            }
            base = "https://localhost:" + server.getAddress().getPort();
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            AdServer ads = new AdServer();
            server.createContext("/", ads::serve);
            server.start();
            running = ads;
        }
        Context app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("tnk_server_url", base);
        running.hits.clear();
        running.calls.clear();
        running.shown.clear();
        return running;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            hits.add(ex.getRequestMethod() + " " + path);
            byte[] answer;
            String type = "application/json";
            if ("POST".equals(ex.getRequestMethod())) {
                JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                calls.add(body);
                JSONArray rows = "/ad".equals(path) ? ad(body.getJSONArray("params")) : track(body);
                answer = rows.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/")) {
                answer = png(path.substring(5));
                type = "image/png";
            } else if (path.equals("/video.mp4")) {
                answer = new byte[8192];
                type = "video/mp4";
            } else if (path.startsWith("/imp/") || path.startsWith("/clk/")) {
                answer = new byte[0];
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            ex.getResponseBody().write(answer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private JSONArray ad(JSONArray params) throws Exception {
        String placement = params.optString(0);
        int code = params.optInt(1);
        String kind = ADS.get(placement);
        JSONObject header = new JSONObject();
        JSONArray rows = new JSONArray().put(header);
        if (kind == null || kind.equals("none")) {
            header.put(RESULT, kind == null ? "E1" : "E2");
            return rows;
        }
        String tx = "tx" + transactions.incrementAndGet();
        header.put(RESULT, "S").put(MESSAGE, tx).put(DESCRIPTION, base + "/click").put(OWNER, "track")
                .put("ad_timeout", 5000).put(AD_KEY, placement).put(AD_TYPE, code).put(ENTRANCE, 1);
        JSONObject row = new JSONObject().put(AD_ID, "ad-" + placement).put(MODE, 1)
                .put(LANDING, base + "/landing/" + placement).put(INFO, base + "/info")
                .put(IMP_TRACKERS, new JSONArray().put(base + "/imp/" + tx))
                .put(CLICK_TRACKERS, new JSONArray().put(base + "/clk/" + tx));
        rows.put(row);
        if (kind.equals("native")) {
            row.put(ICON, base + "/img/icon.png").put(TITLE, "Native ad " + placement).put(TEXT, "An ad for the native row");
            return rows;
        }
        boolean wide = kind.equals("banner") || kind.equals("feed");
        header.put(CONFIG, new JSONObject().put("width", 320).put("height", wide ? 100 : 480).toString());
        row.put(LAYOUT, new JSONObject().put("views", new JSONArray(LAYOUTS.get(kind))).toString());
        JSONObject images = new JSONObject();
        if (!kind.equals("video")) images.put("ad", base + "/img/" + (wide ? "banner" : "ad") + ".png");
        if (!wide) images.put("close", base + "/img/close.png");
        header.put(IMAGES, images.toString());
        if (kind.equals("video")) row.put(VIDEO, base + "/video.mp4");
        return rows;
    }

    private JSONArray track(JSONObject body) throws Exception {
        JSONArray params = body.getJSONArray("params");
        JSONObject answer = new JSONObject().put(RESULT, "S");
        if (SHOW.equals(body.optString("action"))) {
            shown.add(params.optString(0));
        } else if ("100".equals(body.optString("query"))) {
            answer.put("verify", shown.contains(params.optString(0)) ? 1 : -3);
        }
        return new JSONArray().put(answer);
    }

    /** The count of recorded requests that start with the text (e.g. "GET /imp/"). */
    public int count(String prefix) {
        return (int) hits.stream().filter(h -> h.startsWith(prefix)).count();
    }

    private static byte[] png(String name) throws Exception {
        int w = 320, h = 480;
        Color color = new Color(0x00897B);
        if (name.startsWith("close")) { w = 40; h = 40; color = Color.DARK_GRAY; }
        if (name.startsWith("icon")) { w = 96; h = 96; color = new Color(0xFB8C00); }
        if (name.startsWith("banner")) { w = 320; h = 100; color = new Color(0x5E35B1); }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static SSLContext tls() throws Exception {
        String pass = "adserver";
        File store = File.createTempFile("adserver", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "adserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", pass, "-keypass", pass).redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }
}
