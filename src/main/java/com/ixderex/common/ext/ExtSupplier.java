package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of IfFilterThenDefaultIfException, which does nothing.
 */
public final class ExtSupplier implements Function0 {
    public ExtSupplier() {}

    public ExtSupplier(int i) {}

    @Override
    public final Object invoke() {
        return ((Function0) IfFilterThenDefaultIfException.INSTANCE).invoke();
    }
}
