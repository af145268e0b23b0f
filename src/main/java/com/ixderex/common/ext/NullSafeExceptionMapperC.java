package com.ixderex.common.ext;

import kotlin.jvm.functions.Function1;

/**
 * Function1 wrapper that passes an Exception to NullSafeExtKt.discardException11.
 */
public final class NullSafeExceptionMapperC implements Function1 {
    public NullSafeExceptionMapperC() {}

    public NullSafeExceptionMapperC(int i) {}

    @Override
    public final Object invoke(final Object it) {
        // An argument that is not an Exception throws ClassCastException.
        return NullSafeExtKt.discardException11((Exception) it);
    }
}
