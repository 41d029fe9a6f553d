// An example of the analytics SDK: starts it as the app's splash does, against the analytics
// server stand-in on localhost:18081 (the manifest's SelveDexServerUrl), makes one call of each public purpose and
// prints what each call or listener gave back and the events that reached the server. Started by
// `host.Start AnalyticsExample` (README: Examples).
package host;

import android.app.Application;

import com.igaworks.v2.core.AbxCommerce;
import com.igaworks.v2.core.AbxCommon;
import com.igaworks.v2.core.AbxGame;
import com.igaworks.v2.core.SelveDexRm;
import com.igaworks.v2.core.application.AbxActivityHelper;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    private static final String APP_KEY = "YOUR_ABX_APP_KEY";

    /** What the SDK hands the completion that `call` gives it. */
    private static <T> T result(Consumer<Completion<T>> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        call.accept(result::complete);
        return result.get(20, TimeUnit.SECONDS);
    }

    /** Waits for the stop or restart to end: "done" or "rolled back". */
    private static String done(Consumer<Runnable[]> call) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        call.accept(new Runnable[]{() -> result.complete("done"), () -> result.complete("rolled back")});
        return result.get(20, TimeUnit.SECONDS);
    }

    private static void print(String line) {
        System.out.println(line);
    }

    @Test
    public void run() throws Exception {
        AnalyticsServer server = new AnalyticsServer(18081);
        server.inAppMessages.put(new JSONObject().put("campaign_id", "iam1").put("type", "modal"));
        Application app = RuntimeEnvironment.getApplication();
        AbxActivityHelper.initializeSdk(app, APP_KEY, "YOUR_ABX_SECRET_KEY");
        print("sdk: started, disabled " + SelveDexRm.isSelvedexDisabled());

        // A custom event and one of each family, sent in one batch by the flush.
        SelveDexRm.CommerceProductModel shoes = new SelveDexRm.CommerceProductModel()
                .setProductID("p1").setProductName("Shoes").setPrice(30000).setQuantity(1);
        SelveDexRm.event("walk_done", new SelveDexRm.AttrModel().setAttrs("steps", 1200));
        AbxCommon.purchase("o1", Collections.singletonList(shoes), 0, 2500, SelveDexRm.CommercePaymentMethod.CreditCard);
        AbxCommerce.addToCart(Collections.singletonList(shoes));
        AbxGame.levelAchieved(new SelveDexRm.GameProperties.LevelAchieved().setLevel(3));
        print("events: " + result(SelveDexRm::flushAllEvents) + ", server has " + server.eventNames());

        SelveDexRm.login("u1");
        print("login: u1");
        SelveDexRm.setAge(30);
        print("user property: age 30");
        SelveDexRm.logout();
        print("logout: " + result(SelveDexRm::flushAllEvents) + ", server has " + server.eventNames());

        SelveDexRm.setBigTextClientPushEvent(app, new SelveDexRm.BigTextPushProperties().setEventId(7).setSecond(60)
                .setTitle("Walk").setContentText("Time to walk").setBigText("10,000 steps today"), true);
        print("local push scheduled: " + SelveDexRm.getPushEventList());
        SelveDexRm.cancelClientPushEvent(app, 7);
        print("local push cancelled: " + SelveDexRm.getPushEventList());

        List<String> types = Collections.singletonList("login");
        Consumer<Completion<Result<List<ActionHistory>>>> fetch = c -> SelveDexRm.fetchActionHistoryByUserId("u1", types, c);
        print("action history: " + result(fetch));
        print("action history deleted: " + result((Completion<Result<Empty>> c) -> SelveDexRm.deleteAllActionHistoryByUserId("u1", c))
                + ", then " + result(fetch));
        print("in-app message fetch: " + result(SelveDexRm::fetchInAppMessage)
                + ", messages " + result(SelveDexRm::getAllInAppMessage));

        SelveDexRm.event("before_stop");
        print("flush: " + result(SelveDexRm::flushAllEvents));
        print("stop: " + done(r -> SelveDexRm.deleteUserDataAndStopSDK(APP_KEY, r[0], r[1])) + ", disabled " + SelveDexRm.isSelvedexDisabled());
        SelveDexRm.event("while_stopped");
        print("restart: " + done(r -> SelveDexRm.restartSDK(APP_KEY, r[0], r[1])) + ", disabled " + SelveDexRm.isSelvedexDisabled());
        SelveDexRm.event("after_restart");
        result(SelveDexRm::flushAllEvents);
        print("analytics server events: " + server.eventNames());
        server.stop();
    }
}
