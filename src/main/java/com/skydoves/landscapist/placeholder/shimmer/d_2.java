/*
 * Function3 adapter that casts its arguments to a transition segment, a Composer and an Integer,
 * then returns PlaceholderKt.h's result.
 */
package com.skydoves.landscapist.placeholder.shimmer;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class d_2 implements Function3 {
    public d_2() {}

    @Override
    public final Object invoke(Object segment, Object composer, Object changed) {
        // A wrong argument type fails here with ClassCastException.
        return PlaceholderKt.h((Transition.Segment) segment, (Composer) composer, (Integer) changed);
    }

    public d_2(int i) {}
}
