/*
 * Captures twelve values and replays them as a two-argument composable callback that forwards, in
 * field order b through m, to CoilImage__CoilImageKt.r, then passes on the Composer and the
 * Integer. It holds the same kinds of values as c_2, minus the Function0 between ImageComponent
 * and ImageOptions and minus one int.
 */
package com.skydoves.landscapist.coil;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.components.ImageComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class i_2 implements Function2 {
    public final Function0 b;
    public final Modifier c;
    public final Function2 d;
    public final ImageComponent e;
    public final ImageOptions f;
    public final Function1 g;
    public final Painter h;
    public final Function4 i;
    public final Function5 j;
    public final Function4 k;
    public final int l;
    public final int m;

    public i_2(Function0 b, Modifier c, Function2 d, ImageComponent e, ImageOptions f, Function1 g, Painter h,
            Function4 i, Function5 j, Function4 k, int l, int m) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Fields of the same type (two Function4, two int) could be swapped without a compile
        // error, so this order must follow r's parameters.
        return CoilImage__CoilImageKt.r(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, (Composer) composer, (Integer) changed);
    }
}
