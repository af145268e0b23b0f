package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of PrefsExtKt.getBasedPref on every call.
 */
public final class PrefsDefaultProvider implements Function0 {
    public PrefsDefaultProvider() {}

    public PrefsDefaultProvider(int i) {}

    @Override
    public final Object invoke() {
        return PrefsExtKt.getBasedPref();
    }
}
