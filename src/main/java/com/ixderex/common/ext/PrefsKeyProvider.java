package com.ixderex.common.ext;

import android.content.Context;

import com.ixderex.common.CommonUtils;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that opens the COMMON_BUNDLE_PREF_NAME SharedPreferences on every call,
 * as the lazy initializer of the private bundledPref in PrefsExt.kt does.
 */
public final class PrefsKeyProvider implements Function0 {
    public PrefsKeyProvider() {}

    public PrefsKeyProvider(int i) {}

    @Override
    public final Object invoke() {
        return CommonUtils.INSTANCE.getAppContext().getSharedPreferences("COMMON_BUNDLE_PREF_NAME", Context.MODE_PRIVATE);
    }
}
