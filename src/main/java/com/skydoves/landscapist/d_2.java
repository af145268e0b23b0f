/*
 * Captures six values and acts as a three-argument composable lambda. invoke casts its inputs to
 * BoxWithConstraintsScope, Composer and Integer and passes them to ImageLoadKt.b after the stored
 * fields b through g, in that order.
 */
package com.skydoves.landscapist;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.skydoves.landscapist.constraints.Constrainable;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class d_2 implements Function3 {
    public final Object b;
    public final ImageOptions c;
    public final Constrainable d;
    public final int e;
    public final Function4 f;
    /**
     * Only the reference to this MutableState is held, so ImageLoadKt.b works on the same state
     * object as whoever built this lambda.
     */
    public final MutableState g;

    public d_2(Object b, ImageOptions c, Constrainable d, int e, Function4 f, MutableState g) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // A scope of any other type makes the cast throw ClassCastException before b runs.
        return ImageLoadKt.b(this.b, this.c, this.d, this.e, this.f, this.g, (BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed);
    }
}
