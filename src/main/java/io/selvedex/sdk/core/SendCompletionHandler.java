/*
 * Handles a failed event send. Unless the response code is 413, the package is saved back through
 * EventRepository, and the stored Completion receives an Error built from the response. A null
 * package skips saving and reports an Error that names the code.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Response;
import io.selvedex.sdk.request.EventPackage;

public final class SendCompletionHandler implements SendAction.Listener  {
    public final EventRepository bufferStore;
    public final Completion completion;

    public SendCompletionHandler(final EventRepository bufferStore,
                                 final Completion completion) {
        this.bufferStore = bufferStore;
        this.completion = completion;
    }

    public final void onFail(final Response response,
                             final EventPackage eventPackage) {
        // fail
        if (null == eventPackage) {
            String message = "onFail() failedEventPackage is null. " + response.getCode();

            this.completion.handle(io.selvedex.sdk.domain.model.Error.of(message));
            return;
        }

        final int code = response.getCode();
        // A 413 package is dropped; any other code is stored, including the 12163 and 12030 that
        // EventSender uses for no network and forget-me.
        if (413 != code) {
            bufferStore.saveEventPackage(eventPackage);
        }

        // notify
        if (null == completion) {
            AbxLog.e("completion is null", true);
            return;
        }

        this.completion.handle(io.selvedex.sdk.domain.model.Error.of(response.toString()));
    }
}
