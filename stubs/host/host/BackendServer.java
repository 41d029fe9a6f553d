// Stands in for the app's backend (the web service behind start_url): a local HTTP server that answers every
// call the app's own code makes, computing each answer from the request and what it has been sent before.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One request as it reached the server. */
    public static class Received {
        public final String method, path, query, body, cookie;

        Received(String method, String path, String query, String body, String cookie) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.cookie = cookie;
        }

        public JSONObject json() {
            try {
                return new JSONObject(body);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** The newest app version; an app older than it is told to update. */
    public volatile String latestVersion = "1.0.0";
    public volatile boolean unityStart = false;
    public volatile int rewardStepUnit = 1000, rewardStepEnd = 10000;

    public final List<Received> received = new ArrayList<>();
    /** Registered wallets by address: publicKey, nickName, ph, mnemonicWordsHash. */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** Access tokens handed out at register, recover and log-in: the calls that need a log-in take these only. */
    private final java.util.Set<String> issued = new java.util.HashSet<>();
    /** Challenge keys handed out by the hash of their public half: the private half stays here. */
    private final Map<String, KeyPair> challengeKeys = new HashMap<>();
    private final KeyPair serverKey;
    private HttpServer http;

    public BackendServer() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            serverKey = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public BackendServer start(int port) throws IOException {
        // another run on this machine may hold the port for a moment: wait for it
        for (int tries = 0; http == null; tries++) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (tries == 600) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public synchronized List<Received> requests(String path) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (r.path.equals(path)) out.add(r);
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        Received request = new Received(exchange.getRequestMethod(), path, query, body,
                exchange.getRequestHeaders().getFirst("Cookie"));
        synchronized (this) {
            received.add(request);
        }
        String answer;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            answer = answer(request);
        } catch (Exception e) {
            answer = null;
        }
        if (answer == null) {
            status = 404;
            answer = "{\"result\":false}";
        } else if (answer.startsWith("<")) {
            type = "text/html;charset=UTF-8";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(Received r) throws Exception {
        JSONObject in = r.json();
        switch (r.path) {
            case "/public/versioning2/app": {
                String version = param(r.query, "appVerNo");
                JSONObject out = new JSONObject().put("result", older(version, latestVersion))
                        .put("msg", "Version " + latestVersion + " is out. Please update the app.")
                        .put("unityStart", unityStart);
                return out.toString();
            }
            case "/public/member/registerUser": {
                String address = in.getString("address");
                if (users.containsKey(address)) {
                    return new JSONObject().put("result", false).put("message", "This wallet is already registered.").toString();
                }
                if (!verify(in.getString("publicKey"), address, in.getString("signature"))) {
                    return new JSONObject().put("result", false).put("message", "The signature does not match.").toString();
                }
                users.put(address, in);
                return new JSONObject().put("result", true).put("data", tokens(address)
                        .put("publicKey", encode(serverKey.getPublic()))).toString();
            }
            case "/public/member/recoverUser": {
                String address = in.getString("address");
                JSONObject user = users.get(address);
                if (user == null || !user.getString("mnemonicWordsHash").equals(in.getString("mnemonicWordsHash"))
                        || !verify(in.getString("publicKey"), address, in.getString("signature"))) {
                    return new JSONObject().put("result", false).toString();
                }
                user.put("publicKey", in.getString("publicKey")).put("ph", in.get("ph"));
                return new JSONObject().put("result", true)
                        .put("data", tokens(address).put("nickname", user.getString("nickName"))).toString();
            }
            case "/public/member/loginUser": {
                String address = in.getString("address");
                JSONObject user = users.get(address);
                JSONObject out = new JSONObject().put("page", "/public/member/main")
                        .put("publicKey", encode(serverKey.getPublic())).put("signMsg", sign(address));
                if (user == null) {
                    return out.put("result", "false").toString();
                }
                if (!verify(user.getString("publicKey"), address, in.optString("signature"))) {
                    return out.put("result", "error").toString();
                }
                return out.put("result", "true").put("data", tokens(address)).toString();
            }
            case "/public/member/loginUserQrcode": {
                JSONObject user = users.get(in.getString("address"));
                return new JSONObject().put("result", user != null && user.get("ph").equals(in.get("ph"))
                        && verify(user.getString("publicKey"), in.getString("address"), in.optString("signature"))).toString();
            }
            case "/public/member/loginUserQrcodeUnity":
            case "/public/member/loginUserGoMain":
            case "/public/cherryRun/challenge/preCmpgnJsonOptn":
            case "/public/chywlk/reward/push":
            case "/luniverse/challenge/priv/betting":
            case "/public/test/api/model/getDataExceptionTest":
                return new JSONObject().put("result", true).put("page", "/public/member/main")
                        .put("data", new JSONObject().put("access_token", UUID.randomUUID().toString())).toString();
            case "/public/chywlk/prop":
                return new JSONObject().put("result", true).put("data", new JSONObject()
                        .put("rewardStepUnit", rewardStepUnit).put("rewardStepEnd", rewardStepEnd)).toString();
            case "/public/luniverse/challenge/authentication": {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                String chPubKey = encode(pair.getPublic());
                challengeKeys.put(sha256(chPubKey), pair);
                return new JSONObject().put("result", true).put("data", new JSONObject()
                        .put("chPubKey", chPubKey).put("chPubKeyHash", sha256(chPubKey))).toString();
            }
            case "/public/luniverse/challenge/new":
                return new JSONObject().put("result", true).put("data", new JSONObject()
                        .put("pubKeyHash", in.getString("chPubKeyHash")).put("pubKey", in.getString("chPubKey"))
                        .put("createDate", (int) (System.currentTimeMillis() / 1000))
                        .put("challengeSCAddr", "0x" + sha256(in.getString("campaignAddr")).substring(0, 40))
                        .put("txId", "0x" + sha256(in.toString()))
                        .put("encChallengeHash", in.getString("chEncHash")).put("encChallenge", in.getString("chEnc"))
                        .put("impactAmount", in.getInt("impactAmount"))).toString();
            case "/public/luniverse/getGas": {
                JSONObject rawTx = new JSONObject().put("from", in.getString("walletAddr")).put("gas", "0x5208")
                        .put("nonce", requests(r.path).size());
                JSONObject data = new JSONObject().put("walletAddr", in.getString("walletAddr")).put("rawTx", rawTx.toString());
                if (in.has("donateAmount")) {
                    data.put("donateAmount", String.valueOf(in.get("donateAmount"))).put("poeWalletAdres", "0x" + sha256("poe").substring(0, 40));
                } else {
                    // the bet is sealed with the challenge's key: open it, and take the amount from inside
                    javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(javax.crypto.Cipher.DECRYPT_MODE, challengeKeys.get(in.getString("pubKeyHash")).getPrivate());
                    String bet = new String(rsa.doFinal(Base64.getMimeDecoder().decode(in.getString("encChallenge"))),
                            StandardCharsets.UTF_8);
                    if (!bet.endsWith("|Wallet:" + in.getString("walletAddr"))) return new JSONObject().put("result", false).toString();
                    data.put("pubKeyHash", in.getString("pubKeyHash")).put("encChallenge", in.getString("encChallenge"))
                            .put("impactTokenAmt", bet.replaceAll(".*\\|Amount:(\\d+)\\|.*", "$1"));
                }
                return new JSONObject().put("result", true).put("data", data).toString();
            }
            case "/jwt/payment":
                return r.cookie != null && issued.contains(r.cookie.replaceAll(".*access_token=([^;]*).*", "$1"))
                        ? sha256(r.cookie + in) : null;
            default:
                if (r.path.startsWith("/public/qrcode/start/")) {
                    return new JSONObject().put("result", true)
                            .put("rk", r.path.substring("/public/qrcode/start/".length())).toString();
                }
                if (r.path.startsWith("/public/") || r.path.startsWith("/member/") || r.path.equals("/")) {
                    return "<html><body><h1>" + r.path + "</h1></body></html>";
                }
                return null;
        }
    }

    private JSONObject tokens(String address) throws Exception {
        String access = sha256("access" + address + System.nanoTime());
        issued.add(access);
        return new JSONObject().put("access_token", access)
                .put("refresh_token", sha256("refresh" + address + System.nanoTime()));
    }

    private String sign(String text) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(serverKey.getPrivate());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    private static boolean verify(String publicKey, String text, String signed) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getMimeDecoder().decode(signed));
        } catch (Exception e) {
            return false;
        }
    }

    private static String encode(PublicKey key) {
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** True when version a is older than version b (dotted numbers). */
    static boolean older(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
