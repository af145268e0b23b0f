/*
 * Builds the subscription status query. App key, user id and ADID are read from the EventTracker
 * each time getJson runs, and they are sent with a fixed list of nine abx: flag property names to
 * the fixed subscription status URL.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.domain.model.SubscriptionStatus;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.registry.StorageKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionStatusRequest extends SubscriptionStatus implements ApiRequest {

    public final EventTracker store;

    public SubscriptionStatusRequest(EventTracker store) {
        this.store = store;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        // Values are read when the body is built, not at construction, so a request created
        // earlier still picks up a user id set later.
        String appkey = store.getValue(StorageKey.STRING_APPKEY, (String) null);
        String userId = store.getValue(StorageKey.STRING_USER_ID, (String) null);
        String adid = store.getValue(StorageKey.STRING_ADID, (String) null);

        // The nine names are fixed here, so a new flag must be added to this list before it can be
        // queried.
        JSONArray propertyNames = new JSONArray();
        propertyNames.put("abx:info_flag");
        propertyNames.put("abx:mkt_flag");
        propertyNames.put("abx:mkt_push_flag");
        propertyNames.put("abx:mkt_sms_flag");
        propertyNames.put("abx:mkt_kakao_flag");
        propertyNames.put("abx:night_flag");
        propertyNames.put("abx:night_push_flag");
        propertyNames.put("abx:night_sms_flag");
        propertyNames.put("abx:night_kakao_flag");

        return new JsonBuilder()
                .put("appkey", appkey)
                .put("user_id", userId)
                .put("adid", adid)
                .put("property_names", propertyNames);
    }

    @Override
    public String getUrlString() {
        return ApiUrls.subscriptionStatusUrl;
    }
}
