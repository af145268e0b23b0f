/*
 * A stateless two-argument function object that casts its arguments to Composer and Integer and
 * forwards them to CoilImage__CoilImageKt.z.
 */
package com.skydoves.landscapist.coil;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {

    public g_2() {
    }

    public g_2(int ignored) {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CoilImage__CoilImageKt.z((Composer) composer, (Integer) changed);
    }
}
