/*
 * Completion callback that casts its result to Throwable and hands it to
 * ApiResultHandler.onFailure rather than onError; other result types throw ClassCastException.
 */
package callbacks;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.api.ApiResultHandler;

public final class ThrowableCompletion implements Completion {
    public ThrowableCompletion() {
    }

    @Override
    public final void handle(Object result) {
        ApiResultHandler.onFailure((Throwable) result);
    }

    public ThrowableCompletion(int i) {
    }
}
