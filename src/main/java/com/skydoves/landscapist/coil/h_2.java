/*
 * A stateless one-argument function object that casts its input to CoilImageState and returns
 * CoilImage__CoilImageKt.A of it.
 */
package com.skydoves.landscapist.coil;

import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {

    public h_2() {
    }

    public h_2(int ignored) {
    }

    @Override
    public final Object invoke(Object imageState) {
        return CoilImage__CoilImageKt.A((CoilImageState) imageState);
    }
}
