package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of ExtIfFilterThenClosure2, which does nothing.
 */
public final class ExtValueProvider implements Function0 {
    public ExtValueProvider() {}

    public ExtValueProvider(int i) {}

    @Override
    public final Object invoke() {
        return ((Function0) ExtIfFilterThenClosure2.INSTANCE).invoke();
    }
}
