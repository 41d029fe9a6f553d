/*
 * Models buttons parsed from a JSON array string and rendered back with the same keys.
 * fromJSONString parses through Try with an empty-array fallback, then builds one button for each
 * object entry; getJson writes each field under its input key, so a parsed button round-trips,
 * with scheme stored under scheme_android.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.core.Try;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

/**
 * "buttons":
 * [
 * {
 * "name":"",
 * "type":"",
 * "url_pc":"",
 * "url_mobile":"",
 * "scheme_android":"",
 * "chat_extra":"",
 * "chat_event":""
 * }
 * ]
 */
public class KakaoButton implements IDataModel {
    @Nullable
    public final String name, type, urlPc, urlMobile, scheme, chatExtra, chatEvent;

    public KakaoButton(@Nullable String name, @Nullable String type, @Nullable String urlPc,
                       @Nullable String urlMobile, @Nullable String scheme, @Nullable String chatExtra, @Nullable String chatEvent) {
        this.name = name;
        this.type = type;
        this.urlPc = urlPc;
        this.urlMobile = urlMobile;
        this.scheme = scheme;
        this.chatExtra = chatExtra;
        this.chatEvent = chatEvent;
    }

    /**
     * SneakyThrows lets the checked JSON parse exception leave this method undeclared, so it can
     * sit inside the Try lambda.
     */
    @SneakyThrows
    public static JSONArray parseArray(String json){
        return new JSONArray(json);
    }

    public static List<KakaoButton> fromJSONString(String json) {
        List<KakaoButton> buttonList = new ArrayList<>();
        // If parsing fails, getOrElse supplies an empty JSONArray, so malformed input gives an
        // empty list rather than an exception.
        JSONArray jsonArray = Try
                .of(() -> parseArray(json))
                .getOrElse(() -> new JSONArray());
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject returns null for entries that are not objects, so they are skipped.
            // Example: [{"name":"Go"}, 5] gives one button named Go, whose other fields come from
            // the empty strings optString returns for missing keys, passed through
            // convertNullStringToNull.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                KakaoButton button = new KakaoButton(
                        CommonUtils.convertNullStringToNull(jsonObject.optString("name")),
                        CommonUtils.convertNullStringToNull(jsonObject.optString("type")),
                        CommonUtils.convertNullStringToNull(jsonObject.optString("url_pc")),
                        CommonUtils.convertNullStringToNull(jsonObject.optString("url_mobile")),
                        CommonUtils.convertNullStringToNull(jsonObject.optString("scheme_android")),
                        CommonUtils.convertNullStringToNull(jsonObject.optString("chat_extra")),
                        CommonUtils.convertNullStringToNull(jsonObject.optString("chat_event"))
                );
                buttonList.add(button);
            }
        }
        return buttonList;
    }

    @Override
    public JSONObject getJson() {
        return new JsonBuilder()
                .put("name", name)
                .put("type", type)
                .put("url_pc", urlPc)
                .put("url_mobile", urlMobile)
                .put("scheme_android", scheme)
                .put("chat_extra", chatExtra)
                .put("chat_event", chatEvent);
    }

    @Override
    public String toString() {
        return "KakaoButton{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", urlPc='" + urlPc + '\'' +
                ", urlMobile='" + urlMobile + '\'' +
                ", scheme='" + scheme + '\'' +
                ", chatExtra='" + chatExtra + '\'' +
                ", chatEvent='" + chatEvent + '\'' +
                '}';
    }
}
