/*
 * A stateless three-argument function object that casts its inputs to ImagePluginComponent,
 * Composer and Integer and passes them to ComposableSingletons$CoilImageKt.a. A mismatched
 * argument type throws ClassCastException.
 */
package com.skydoves.landscapist.coil;

import androidx.compose.runtime.Composer;

import com.skydoves.landscapist.components.ImagePluginComponent;

import kotlin.jvm.functions.Function3;

public final class o_2 implements Function3 {

    public o_2() {
    }

    public o_2(int ignored) {
    }

    @Override
    public final Object invoke(Object component, Object composer, Object changed) {
        return ComposableSingletons$CoilImageKt.a((ImagePluginComponent) component, (Composer) composer, (Integer) changed);
    }
}
