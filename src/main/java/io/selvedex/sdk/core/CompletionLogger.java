/*
 * Completion callback that casts its argument to Result and writes its string form to the debug
 * log under a flushAtIntervals prefix.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Result;

public final class CompletionLogger implements Completion {
    @Override
    public final void handle(final Object o) {
        AbxLog.d("flushAtIntervals: " + ((Result) o).toString(), true);
    }
}
