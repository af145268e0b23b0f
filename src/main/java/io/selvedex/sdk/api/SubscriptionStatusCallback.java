/*
 * Adapts API responses into GetSubscriptionStatusResult objects for a caller-supplied subscription
 * status callback; with a null callback, both outcomes are silently dropped.
 */
package io.selvedex.sdk.api;

import com.igaworks.v2.core.AdBrixRm;
import com.igaworks.v2.core.result.GetSubscriptionStatusResult;

import io.selvedex.sdk.state.ApiCallback.ApiCallbackListener;
import io.selvedex.sdk.utils.CommonUtils;

public final class SubscriptionStatusCallback implements ApiCallbackListener {

    public final AdBrixRm.GetSubscriptionStatusCallback callback;

    public SubscriptionStatusCallback(final AdBrixRm.GetSubscriptionStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String requestJson,
                          final int resultCode,
                          final Object meta) {
        if (CommonUtils.notNull(callback)) {
            // On success, the result code and the raw response JSON go into the result unchanged.
            callback.onCallback(new GetSubscriptionStatusResult(resultCode, requestJson));
        }
    }

    @Override
    public void onFailure(final int responseCode, final Object meta) {
        if (CommonUtils.notNull(callback)) {
            // On failure there is no body, so the response code is paired with the fixed value
            // -255 instead.
            callback.onCallback(new GetSubscriptionStatusResult(responseCode, -255));
        }
    }
}
