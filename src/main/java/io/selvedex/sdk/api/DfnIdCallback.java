/*
 * Handles the DFN-ID API response by reading data.dfn_id from the result JSON. When a value is
 * present, it is tracked as an event through the EventTracker passed as meta and then saved on the
 * SDK handle. Failures and unusable responses are only logged.
 */
package io.selvedex.sdk.api;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.registry.AbxEvent;
import io.selvedex.sdk.registry.StorageKey;
import io.selvedex.sdk.state.ApiCallback.ApiCallbackListener;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.LogUtils;

public final class DfnIdCallback implements ApiCallbackListener {

    public final SdkHandle store;

    public DfnIdCallback(final SdkHandle sdk) {
        this.store = sdk;
    }

    @Override
    public void onSuccess(final String resultJson,
                          final int resultCode,
                          final Object meta) {
        // meta must be an EventTracker; the cast runs outside the try, so any other object throws
        // ClassCastException to the caller.
        final EventTracker sdk = (EventTracker) meta;
        LogUtils.logMessage("DFN-ID API connect success!! ", resultJson, true);

        try {
            final JSONObject json = new JSONObject(resultJson);
            final JSONObject data = json.optJSONObject("data");

            String dfnId = null;
            if (data != null) {
                // optString yields an empty string when the key is missing, which the check below
                // treats the same as a missing data object.
                dfnId = data.optString("dfn_id");
            }

            if (CommonUtils.isNullOrEmpty(dfnId)) {
                AbxLog.w("DFN-ID is null or empty", true);
            } else {
                sdk.track(
                        new AbxEvent(
                                StorageKey.STRING_DFN_ID,
                                dfnId,
                                5,
                                DfnIdCallback.class.getName(),
                                true
                        )
                );
                store.setDfnId(dfnId);
            }

        } catch (JSONException e) {
            // Malformed JSON is logged, and nothing is tracked or stored.
            AbxLog.w(e, true);
        }
    }

    @Override
    public void onFailure(final int responseCode, final Object meta) {
        AbxLog.d("DFN-ID API connect failed!! responseCode : " + responseCode, true);
    }
}
