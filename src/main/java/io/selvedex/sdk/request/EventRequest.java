/*
 * Builds a single event request. The body carries a trimmed identity, the user id or JSON null,
 * the mapped event type string, the platform, the event datetime and the raw req object; the URL
 * embeds the event id. When no datetime is given, or the given one is null or empty, eventDatetime
 * is the current UTC time in DB format.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRequest implements ApiRequest {

    public final IdentityModel identity;
    public final String userId;
    public final int eventType;
    /**
     * Not final, because the second constructor may replace the given value with the current time.
     */
    public String eventDatetime;
    public final JSONObject req;
    public final String eventId;

    public EventRequest(IdentityModel identity, String userId, int eventType,
                        JSONObject req, String eventId) {
        this.identity = identity;
        this.userId = userId;
        this.eventType = eventType;
        this.eventDatetime = CommonUtils.getCurrentUTCInDBFormat();
        this.req = req;
        this.eventId = eventId;
    }

    public EventRequest(IdentityModel identity, String userId, int eventType,
                        String eventDatetime, JSONObject req, String eventId) {
        this.identity = identity;
        this.userId = userId;
        this.eventType = eventType;
        this.eventDatetime = eventDatetime;
        if (CommonUtils.isNullOrEmpty(eventDatetime)) {
            this.eventDatetime = CommonUtils.getCurrentUTCInDBFormat();
        }
        this.req = req;
        this.eventId = eventId;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder dataBuilder = new JsonBuilder();

        JSONObject identityJson = identity.getJson();
        // Six device and push related keys are removed from the identity JSON; remove does nothing
        // for a key that is absent.
        identityJson.remove("igaw_id");
        identityJson.remove("ad_id_opt_out");
        identityJson.remove("device_id");
        identityJson.remove("registration_id");
        identityJson.remove("is_push_enable");
        identityJson.remove("is_push_enable_os");

        dataBuilder.put("identity", identityJson);

        Object _userId = userId;
        // Both null and the empty string are sent as JSON null, so "" gives "user_id":null.
        if (userId == null || userId.equals("")) {
            _userId = JSONObject.NULL;
        }

        dataBuilder.put("user_id", _userId);

        dataBuilder.put("type", EventTypeMapper.toTypeString(eventType));
        dataBuilder.put("platform", "and");
        dataBuilder.put("event_datetime", eventDatetime);
        dataBuilder.put("req", req);

        return dataBuilder;
    }

    @Override
    public String getUrlString() {
        return String.format(ApiUrls.eventUrl, eventId);
    }
}
