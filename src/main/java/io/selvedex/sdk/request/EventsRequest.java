/*
 * Posts a batch of already serialized events, with common info under common and the events under
 * evts, to the events URL with path substituted into it. The constructor takes a JsonBuilder but
 * stores it as a plain JSONObject.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.json.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventsRequest implements ApiRequest {

    public final JSONObject commonInfo;
    public final JSONArray events;
    public final String path;

    public EventsRequest(JsonBuilder commonInfo, JSONArray events, String path) {
        this.commonInfo = commonInfo;
        this.events = events;
        this.path = path;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        return new JsonBuilder()
                .put("common", commonInfo)
                .put("evts", events);
    }

    @Override
    public String getUrlString() {
        return String.format(ApiUrls.eventsUrl, path);
    }
}
