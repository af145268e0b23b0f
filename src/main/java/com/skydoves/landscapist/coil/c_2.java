/*
 * Captures fourteen values at construction and replays them as a two-argument composable callback.
 * invoke passes every stored field, in declaration order b through o, to CoilImage__CoilImageKt.y,
 * followed by the Composer and the Integer it receives. The class keeps no other state, and
 * calling it again repeats the same call.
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

public final class c_2 implements Function2 {
    public final Function0 b;
    public final Modifier c;
    public final Function2 d;
    public final ImageComponent e;
    public final Function0 f;
    public final ImageOptions g;
    public final Function1 h;
    public final Painter i;
    public final Function4 j;
    public final Function5 k;
    public final Function4 l;
    public final int m;
    public final int n;
    public final int o;

    public c_2(Function0 b, Modifier c, Function2 d, ImageComponent e, Function0 f, ImageOptions g, Function1 h,
            Painter i, Function4 j, Function5 k, Function4 l, int m, int n, int o) {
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
        this.n = n;
        this.o = o;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The order must match y's parameters exactly: several fields share a type (two Function0,
        // two Function4, three int), so swapping them would compile yet pass the wrong values. An
        // argument of another type makes the cast throw ClassCastException.
        return CoilImage__CoilImageKt.y(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, (Composer) composer, (Integer) changed);
    }
}
