/*
 * Holds one action-history entry as received from the server, built from a JSON object whose keys
 * are mapped onto final fields. fromJSONObject reads each key leniently and passes the raw
 * contents string to the constructor, which parses it into an ActionContent.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.utils.CommonUtils;

import javax.annotation.Nullable;

import org.json.JSONObject;

// {
//    "id": "randomairgenereatedidlkajsdflkjasdf",
//    "type": "push-reminder",
//    "contents": "",
//    "timestamp": 1597191502503,
//    "action_group: "",
//    "is_read": false
// }
public class ActionHistory {

    @Nullable
    public final String historyId;
    @Nullable
    public final String actionType;
    public final ActionContent content;
    public final long timeStamp;
    @Nullable
    public final String group;
    public final boolean isServerSynced;
    public final boolean isRead;

    public ActionHistory(@Nullable String historyId,
                         @Nullable String actionType,
                         String content,
                         long timeStamp,
                         @Nullable String group,
                         boolean isServerSynced,
                         boolean isRead) {
        this.historyId = historyId;
        this.actionType = actionType;
        // The content string is parsed here, so the field holds the parsed ActionContent, not the
        // text that was passed in.
        this.content = ActionContent.fromJSONString(content);
        this.timeStamp = timeStamp;
        this.group = group;
        this.isServerSynced = isServerSynced;
        this.isRead = isRead;
    }

    /**
     * Missing keys do not throw: optString yields an empty string before the null conversion,
     * optLong gives 0 and optBoolean gives false. isServerSynced comes from the caller, not from
     * the JSON.
     */
    public static ActionHistory fromJSONObject(JSONObject action, boolean isServerSynced) {
        return new ActionHistory(
                CommonUtils.convertNullStringToNull(action.optString("id")),
                CommonUtils.convertNullStringToNull(action.optString("type")),
                CommonUtils.convertNullStringToNull(action.optString("contents")),
                action.optLong("timestamp"),
                CommonUtils.convertNullStringToNull(action.optString("action_group")),
                isServerSynced,
                action.optBoolean("is_read")
        );
    }

    @Override
    public String toString() {
        return "ActionHistory{" +
                "historyId='" + historyId + '\'' +
                ", actionType='" + actionType + '\'' +
                ", content=" + content +
                ", timeStamp=" + timeStamp +
                ", group='" + group + '\'' +
                ", isServerSynced=" + isServerSynced +
                ", isRead=" + isRead +
                '}';
    }
}
