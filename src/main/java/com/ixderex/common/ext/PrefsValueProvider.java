package com.ixderex.common.ext;

import android.content.Context;

import com.ixderex.common.CommonUtils;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that opens the COMPRESSED_PREF_NAME SharedPreferences on every call,
 * as the lazy initializer of the private compressedPref in PrefsExt.kt does.
 */
public final class PrefsValueProvider implements Function0 {
    public PrefsValueProvider() {}

    public PrefsValueProvider(int i) {}

    @Override
    public final Object invoke() {
        return CommonUtils.INSTANCE.getAppContext().getSharedPreferences("COMPRESSED_PREF_NAME", Context.MODE_PRIVATE);
    }
}
