/*
 * Describes a paged action-history query. The body holds a condition object with the action types,
 * skip and limit, a start timestamp, a fixed to_timestamp of 0, ascending false and the optional
 * user id, next to the common info JSON. The request goes to a fixed URL.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.json.JsonBuilder;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionHistoryPageRequest implements ApiRequest {

    public final CommonInfo commonInfo;
    public final List<String> actionTypes;
    public final int skip;
    public final int limit;
    public final long fromTimestamp;
    @Nullable
    public final String userId;

    public ActionHistoryPageRequest(
            final CommonInfo commonInfo,
            final List<String> actionTypes,
            final int skip,
            final int limit,
            final long fromTimestamp,
            @Nullable final String userId
    ) {
        this.commonInfo = commonInfo;
        this.actionTypes = actionTypes;
        this.skip = skip;
        this.limit = limit;
        this.fromTimestamp = fromTimestamp;
        // userId is Nullable and is put into the condition exactly as given.
        this.userId = userId;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        return new JsonBuilder()
                .put("condition", new JsonBuilder()
                        .put("action_type", new JSONArray(actionTypes))
                        .put("skip", skip)
                        .put("limit", limit)
                        .put("from_timestamp", fromTimestamp)
                        .put("to_timestamp", 0L)
                        .put("ascending", false)
                        .put("user_id", userId))
                .put("common", commonInfo.getJson());
    }

    @Override
    public String getUrlString() {
        return ApiUrls.actionHistoryPageUrl;
    }
}
