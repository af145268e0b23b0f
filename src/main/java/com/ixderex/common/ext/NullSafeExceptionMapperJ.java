package com.ixderex.common.ext;

import kotlin.jvm.functions.Function1;

/**
 * Function1 wrapper that passes an Exception to NullSafeExtKt.discardException3.
 */
public final class NullSafeExceptionMapperJ implements Function1 {
    public NullSafeExceptionMapperJ() {}

    public NullSafeExceptionMapperJ(int i) {}

    @Override
    public final Object invoke(final Object it) {
        // An argument that is not an Exception throws ClassCastException.
        return NullSafeExtKt.discardException3((Exception) it);
    }
}
