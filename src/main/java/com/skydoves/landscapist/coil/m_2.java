/*
 * A stateless one-argument function object that casts its input to CoilImageState and returns
 * CoilImage__CoilImageKt.w of it.
 */
package com.skydoves.landscapist.coil;

import kotlin.jvm.functions.Function1;

public final class m_2 implements Function1 {

    public m_2() {
    }

    public m_2(int ignored) {
    }

    @Override
    public final Object invoke(Object imageState) {
        return CoilImage__CoilImageKt.w((CoilImageState) imageState);
    }
}
