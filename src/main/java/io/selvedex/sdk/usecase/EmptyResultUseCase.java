/*
 * Runs the worker of an SDK handle with a completion that discards the result. execute requires
 * target to be an SdkHandle; otherwise the cast throws ClassCastException.
 */
package io.selvedex.sdk.usecase;

import io.selvedex.sdk.api.SdkHandle;
import io.selvedex.sdk.config.SdkContext;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;

public final class EmptyResultUseCase {
    public final SdkContext target;
    public final Completion<Result<Empty>> completion;

    public EmptyResultUseCase(final SdkContext target) {
        this.target = target;
        this.completion = EmptyResultUseCase::onComplete;
    }

    public final void execute() {
        ((SdkHandle) target).worker.run(completion);
    }

    /**
     * Ignores every result, including failures.
     */
    public static void onComplete(final Result result) {
        //do nothing
    }
}
