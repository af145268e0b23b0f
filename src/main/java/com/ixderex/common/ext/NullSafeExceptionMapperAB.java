package com.ixderex.common.ext;

import kotlin.jvm.functions.Function1;

/**
 * Function1 wrapper that passes an Exception to NullSafeExtKt.discardException15.
 */
public final class NullSafeExceptionMapperAB implements Function1 {
    public NullSafeExceptionMapperAB() {}

    public NullSafeExceptionMapperAB(int i) {}

    @Override
    public final Object invoke(final Object it) {
        // An argument that is not an Exception throws ClassCastException.
        return NullSafeExtKt.discardException15((Exception) it);
    }
}
