package io.selvedex.sdk.domain.model;

import java.util.List;

import org.json.JSONObject;

/**
 * The contents of one action: its JSON, and the Kakao buttons it may carry.
 */
public class ActionContent {
    public final JSONObject json;
    public final List<KakaoButton> buttons;

    public ActionContent(JSONObject json) {
        this.json = json;
        this.buttons = KakaoButton.fromJSONString(json.optString("buttons", "[]"));
    }

    /**
     * Null or text that is not a JSON object gives empty contents.
     */
    public static ActionContent fromJSONString(String contents) {
        try {
            return new ActionContent(new JSONObject(contents));
        } catch (Exception e) {
            return new ActionContent(new JSONObject());
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
