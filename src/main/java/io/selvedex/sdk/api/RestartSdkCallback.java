/*
 * Finishes a restart-SDK API call. Whichever way the request ends, the SDK is restarted with a
 * flag saying whether the request succeeded and with the clearData choice fixed at construction;
 * the DeviceState then receives SUCCESS or FAILURE with a message.
 */
package io.selvedex.sdk.api;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.request.DeviceState;
import io.selvedex.sdk.state.ApiCallback.ApiCallbackListener;

public final class RestartSdkCallback implements ApiCallbackListener {

    public final SdkHandle sdk;
    public final boolean clearData;
    public final DeviceState resultHandler;

    public RestartSdkCallback(final SdkHandle sdk,
                              final boolean clearData,
                              final DeviceState resultHandler) {
        this.sdk = sdk;
        this.clearData = clearData;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onFailure(int responseCode, Object meta) {
        AbxLog.w("Restart SDK API connect failed!!", true);
        // A failed request still triggers restartSdk, only with false as the success flag.
        sdk.restartSdk(false, clearData);
        resultHandler.setState(DeviceState.Status.FAILURE, "Restart API Request Error");
    }

    @Override
    public void onSuccess(String dataJson, int responseCode, Object meta) {
        AbxLog.d("Restart SDK API connect success!!", true);
        sdk.restartSdk(true, clearData);
        resultHandler.setState(DeviceState.Status.SUCCESS, "Restart API Request Success");
    }
}
