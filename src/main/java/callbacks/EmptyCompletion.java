/*
 * Completion callback that casts its result to Empty and forwards it to
 * ApiResultHandler.onSuccess; any other result type throws ClassCastException.
 */
package callbacks;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.api.ApiResultHandler;

public final class EmptyCompletion implements Completion {
    public EmptyCompletion() {
    }

    @Override
    public final void handle(Object result) {
        ApiResultHandler.onSuccess((Empty) result);
    }

    public EmptyCompletion(int i) {
    }
}
