package com.ixderex.common.ext;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of PrefsExtKt.getBundledPrefs on every call.
 */
public final class PrefsKeyProvider implements Function0 {
    public PrefsKeyProvider() {}

    public PrefsKeyProvider(int i) {}

    @Override
    public final Object invoke() {
        return PrefsExtKt.getBundledPrefs();
    }
}
