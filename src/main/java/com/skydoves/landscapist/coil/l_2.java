/*
 * A stateless two-argument function object that casts its arguments to Composer and Integer and
 * forwards them to CoilImage__CoilImageKt.q.
 */
package com.skydoves.landscapist.coil;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class l_2 implements Function2 {

    public l_2() {
    }

    /**
     * The int is ignored; this constructor behaves like the no-argument one.
     */
    public l_2(int ignored) {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CoilImage__CoilImageKt.q((Composer) composer, (Integer) changed);
    }
}
