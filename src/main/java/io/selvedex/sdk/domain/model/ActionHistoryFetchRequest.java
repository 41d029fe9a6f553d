/*
 * Builds the request body for fetching a page of action history, wrapping a condition object and
 * the shared common envelope. The condition carries the action type filter, the skip and limit
 * paging values, a start timestamp and an optional user ID.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.request.ApiRequest;

import java.util.List;

import javax.annotation.Nullable;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

public class ActionHistoryFetchRequest implements ApiRequest {

    public final RequestBody common;
    public final List<String> actionTypes;
    public final int skip, limit;
    public final long fromTimestamp;
    @Nullable
    public final String userId;

    /**
     * toTimestamp and ascending are accepted but not stored; getJson always sends to_timestamp as
     * 0 and ascending as false.
     */
    public ActionHistoryFetchRequest(RequestBody common,
                                     List<String> actionTypes,
                                     int skip, int limit,
                                     long fromTimestamp,
                                     long toTimestamp,
                                     boolean ascending,
                                     @Nullable String userId) {
        this.common = common;
        this.actionTypes = actionTypes;
        this.skip = skip;
        this.limit = limit;
        this.fromTimestamp = fromTimestamp;
        //  내림차순 세팅 / 오름차순 기능 안 씀
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return ApiPaths.ACTION_HISTORY_FETCH_PATH;
    }

    /**
     * SneakyThrows lets checked exceptions from building the JSON escape without a throws clause.
     */
    @SneakyThrows
    @Override
    public JSONObject getJson() {
        return new JsonBuilder()
                .put("condition", new JsonBuilder()
                        .put("action_type", new JSONArray(actionTypes))
                        .put("skip", skip)
                        .put("limit", limit)
                        .put("from_timestamp", fromTimestamp)
                        .put("to_timestamp", 0L)
                        .put("ascending", false)
                        .put("user_id", userId)

                )
                .put("common", common.getJson())
                ;
    }
}
