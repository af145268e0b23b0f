package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of PrefsExtKt.getCompressedPrefs on every call.
 */
public final class PrefsValueProvider implements Function0 {
    public PrefsValueProvider() {}

    public PrefsValueProvider(int i) {}

    @Override
    public final Object invoke() {
        return PrefsExtKt.getCompressedPrefs();
    }
}
