package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of ExtKt.observeSuccessDefaultAction.
 */
public final class ExtDefaultProvider implements Function0 {
    public ExtDefaultProvider() {}

    public ExtDefaultProvider(int i) {}

    @Override
    public final Object invoke() {
        return ExtKt.observeSuccessDefaultAction();
    }
}
