/*
 * Completion callback that casts its result to Throwable and hands it to ApiResultHandler.onError;
 * other result types throw ClassCastException.
 */
package callbacks;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.api.ApiResultHandler;

public final class ErrorCompletion implements Completion {
    public ErrorCompletion() {
    }

    @Override
    public final void handle(Object result) {
        ApiResultHandler.onError((Throwable) result);
    }

    public ErrorCompletion(int i) {
    }
}
