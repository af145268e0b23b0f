/*
 * Builds a request that sets one user custom property and names its endpoint. The app key, user id
 * and ad id are read from the EventTracker store each time getJson runs, not at construction. The
 * body therefore reflects the values stored when it is serialized.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.ApiEndpoints;
import io.selvedex.sdk.storage.StorageKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPropertiesRequest implements JsonRequest {
    public final String key;
    public final String value;
    public final EventTracker store;

    public UserPropertiesRequest(String key, String value, EventTracker store) {
        this.key = key;
        this.value = value;
        this.store = store;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        final String appKey = store.getString(StorageKey.STRING_APPKEY, (String) null);
        final String userId = store.getString(StorageKey.STRING_USER_ID, (String) null);
        final String adId = store.getString(StorageKey.STRING_ADID, (String) null);

        JSONObject abxProperties = new JSONObject();

        // user_ci_properties holds just this one key/value pair, so key "tier" with value "gold"
        // gives {"tier":"gold"}.
        abxProperties.put(key, value);
        JsonBuilder content = new JsonBuilder();
        content.put("appkey", appKey)
                .put("user_id", userId)
                .put("adid", adId)
                .put("user_ci_properties", abxProperties);

        return content;
    }

    @Override
    public String getUrlString() {
        return ApiEndpoints.USER_PROPERTIES_URL;
    }
}
