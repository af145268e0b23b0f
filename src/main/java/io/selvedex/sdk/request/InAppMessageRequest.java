/*
 * Builds the in-app message request body and names its endpoint. The common payload is nested
 * under "common", and the checksum, user id and a touch-point count go under "in_app_message".
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.domain.model.IDataModel;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.ApiEndpoints;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppMessageRequest implements JsonRequest {

    public final IDataModel common;
    public final String checksum;
    public final String userId;

    public InAppMessageRequest(CommonData common, String checksum, String userId) {
        this.common = common;
        this.checksum = checksum;
        this.userId = userId;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();

        JsonBuilder content = new JsonBuilder();
        // A null userId is written as JSONObject.NULL, so the user_id key is still present with an
        // explicit JSON null. max_touch_points is always 0.
        content.put("checksum", checksum)
                .put("user_id", (userId == null)? JSONObject.NULL : userId)
                .put("max_touch_points", 0);

        jsonBuilder.put("common", common.getJson())
                .put("in_app_message", content);

        return jsonBuilder;
    }

    @Override
    public String getUrlString() {
        return ApiEndpoints.IN_APP_MESSAGE_URL;
    }
}
