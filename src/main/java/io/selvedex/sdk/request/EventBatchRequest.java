/*
 * Builds a one-event batch body from the SDK components. Each getJson call resets the shared
 * session counters to 1, builds one event log with EventLogBuilder and the common info with
 * CommonInfoBuilder, and wraps them as common and evts. The URL is the batch pattern filled with
 * the stored app key.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.builder.CommonInfoBuilder;
import io.selvedex.sdk.builder.EventLogBuilder;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.core.ComponentsHolder;
import io.selvedex.sdk.core.SdkComponents;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.registry.StorageKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventBatchRequest implements ApiRequest {

    public final ComponentsHolder appConfig;
    public final SessionState sessionState;

    public EventBatchRequest(final ComponentsHolder appConfig, final SessionState sessionState) {
        this.appConfig = appConfig;
        this.sessionState = sessionState;
    }

    @Override
    public JSONObject getJson() throws JSONException {

        // These writes change the SessionState object that callers also hold, and they happen on
        // every getJson call before the builder reads it.
        sessionState.eventSequence = 1L;
        sessionState.sessionSequence = 1L;

        // appConfig must be an SdkComponents; any other ComponentsHolder throws ClassCastException
        // here.
        final EventLogBuilder eventLogBuilder = new EventLogBuilder(
                ((SdkComponents) appConfig).eventSender,
                ((SdkComponents) appConfig).apiClientHolder
        );
        eventLogBuilder.sessionState = sessionState;
        final EventLogModel eventLogModel = eventLogBuilder.build();

        final CommonInfo commonInfo = new CommonInfoBuilder(
                ((SdkComponents) appConfig).apiClientHolder,
                ((SdkComponents) appConfig).context,
                ((SdkComponents) appConfig).eventStore
        )
                .build();

        JSONArray evtsJson = new JSONArray();
        try {
            evtsJson.put(eventLogModel.getJson());
        } catch (JSONException e) {
            // Errors are logged rather than thrown: a failed event leaves evts as an empty array,
            // and a failed common info leaves common null.
            AbxLog.e(e, true);
        }

        JSONObject commonInfoJson = null;
        try {
            commonInfoJson = commonInfo.getJson();
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }

        return new JsonBuilder()
                .put("common", commonInfoJson)
                .put("evts", evtsJson);
    }

    @Override
    public String getUrlString() {
        String appKey = ((SdkComponents) appConfig).apiClientHolder
                .getValue(StorageKey.STRING_APPKEY, (String) null);
        return String.format(ApiUrls.eventBatchUrl, appKey);
    }
}
