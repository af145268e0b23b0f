/*
 * Completion callback that casts the delivered object to Result and passes it to i_2.a; a value
 * that is not a Result throws ClassCastException.
 */
package selvedex;

import io.selvedex.sdk.core.i_2;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Result;

public final class SelvedexCompletionA implements Completion {
    public SelvedexCompletionA() {

    }

    @Override
    public final void handle(Object result) {
        i_2.a((Result) result);
    }

    public SelvedexCompletionA(int i) {

    }
}
