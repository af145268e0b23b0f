package app.completion;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Result;

public final class CompletionAdapter implements Completion {
    public CompletionAdapter() {}

    /**
     * The cast to Result throws ClassCastException if the SDK passes any other type.
     */
    @Override
    public final void handle(Object result) {
        // Hands the result on to the SDK's internal handler
        io.selvedex.sdk.r.a_2.a((Result) result);
    }

    public CompletionAdapter(int i) {}
}
