package com.ixderex.common.ext;

import kotlin.jvm.functions.Function1;

/**
 * Function1 wrapper that passes an Exception to NullSafeExtKt.discardException17.
 */
public final class NullSafeExceptionMapperP implements Function1 {
    public NullSafeExceptionMapperP() {}

    public NullSafeExceptionMapperP(int i) {}

    @Override
    public final Object invoke(final Object it) {
        // An argument that is not an Exception throws ClassCastException.
        return NullSafeExtKt.discardException17((Exception) it);
    }
}
