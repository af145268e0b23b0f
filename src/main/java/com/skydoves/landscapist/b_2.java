/*
 * A stateless no-argument function object whose invoke returns the result of
 * DrawablePainterKt.a(); neither constructor does anything.
 */
package com.skydoves.landscapist;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {

    public b_2() {
    }

    public b_2(int ignored) {
    }

    @Override
    public final Object invoke() {
        return DrawablePainterKt.a();
    }
}
