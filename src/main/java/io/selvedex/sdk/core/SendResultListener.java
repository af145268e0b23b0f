/*
 * Adapts ApiCallback results to a SendCompletionHandler. A failure goes to its onFail with a
 * Response holding the code and an empty body, plus the EventPackage taken from the callback's
 * return object. A success bypasses onFail and calls the handler's completion directly with
 * Success wrapping the code and body. Nothing is reported when the listener itself is null.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Response;
import io.selvedex.sdk.domain.model.Success;
import io.selvedex.sdk.network.ApiCallback;
import io.selvedex.sdk.request.EventPackage;

public final class SendResultListener implements ApiCallback.ApiCallbackListener {
    public final SendAction.Listener listener;

    public SendResultListener(SendCompletionHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(int responseCode, Object retObj) {
        final EventPackage eventPackage = (EventPackage) retObj;

        if (null == listener) {
            AbxLog.d("sendActionListener is null", true);
            return;
        }

        if (eventPackage == null) {
            AbxLog.d("eventPackage is null", true);
            ((SendCompletionHandler) listener).onFail(new Response(responseCode, ""), null);
            return;
        }

        final Response response = new Response(responseCode, "");
        ((SendCompletionHandler) listener).onFail(response, eventPackage);
        AbxLog.d("Sending event is failed. responseCode : " + responseCode, true);
    }

    @Override
    public final void onSuccess(String resBody, int responseCode, Object retObj) {
        final EventPackage eventPackage = (EventPackage) retObj;

        if (null == listener) {
            AbxLog.d("sendActionListener is null", true);
            return;
        }

        final Response response = new Response(responseCode, resBody);
        // The completion is read from the handler, so success is reported to the same callback
        // that onFail would use.
        Completion callBack = ((SendCompletionHandler) listener).completion;

        if (null == callBack) {
            AbxLog.e("completion is null", true);
            return;
        }

        callBack.handle(Success.of(response));
    }
}
