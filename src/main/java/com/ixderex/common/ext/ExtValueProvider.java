package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of ExtKt.observeDefaultAction.
 */
public final class ExtValueProvider implements Function0 {
    public ExtValueProvider() {}

    public ExtValueProvider(int i) {}

    @Override
    public final Object invoke() {
        return ExtKt.observeDefaultAction();
    }
}
