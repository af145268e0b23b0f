/*
 * Reports the outcome of the delete-user-data API call. On either outcome it records on the SDK
 * handle whether the deletion succeeded, then sets a SUCCESS or FAILURE status with a message on
 * the supplied DeviceState.
 */
package io.selvedex.sdk.api;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.request.DeviceState;
import io.selvedex.sdk.state.ApiCallback.ApiCallbackListener;

public final class DeleteUserDataCallback implements ApiCallbackListener {

    public final SdkHandle sdk;
    public final DeviceState resultHandler;

    public DeleteUserDataCallback(final SdkHandle sdk, final DeviceState resultHandler) {
        this.sdk = sdk;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onFailure(int responseCode, Object meta) {
        AbxLog.w("Delete User Data API connect failed!!", true);
        // The deleted flag is set before the status in both branches, so the two always end in
        // matching states; the response code and meta are ignored.
        sdk.setUserDataDeleted(false);
        resultHandler.setState(DeviceState.Status.FAILURE, "Delete API Request Error");
    }

    @Override
    public void onSuccess(String dataJson, int responseCode, Object meta) {
        AbxLog.d("Delete User Data API connect success!!", true);
        sdk.setUserDataDeleted(true);
        resultHandler.setState(DeviceState.Status.SUCCESS, "Delete API Request Success");
    }
}
