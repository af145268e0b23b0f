/*
 * A stateless no-argument function object whose invoke returns LocalCoilProviderKt.a(); neither
 * constructor does anything.
 */
package com.skydoves.landscapist.coil;

import kotlin.jvm.functions.Function0;

public final class p_2 implements Function0 {

    public p_2() {
    }

    public p_2(int ignored) {
    }

    @Override
    public final Object invoke() {
        return LocalCoilProviderKt.a();
    }
}
