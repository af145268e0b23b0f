/*
 * Callback contract that reports a SUCCESS or FAILURE status together with a result string.
 */
package io.selvedex.sdk.request;

public interface DeviceState<T> {

    enum Status {
        SUCCESS,
        FAILURE,
    }

    void onComplete(Status status, String result);
}
