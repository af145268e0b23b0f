package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of IfFilterThenDefaultIfException, which does nothing.
 */
public final class ViewDefaultProvider implements Function0 {
    public ViewDefaultProvider() {}

    public ViewDefaultProvider(int i) {}

    @Override
    public final Object invoke() {
        return ((Function0) IfFilterThenDefaultIfException.INSTANCE).invoke();
    }
}
