package com.ixderex.common.ext;

import kotlin.jvm.functions.Function1;

/**
 * Function1 wrapper that passes an Exception to SafeCastOrIgnoreException, which drops it.
 */
public final class NullSafeExceptionMapperAC implements Function1 {
    public NullSafeExceptionMapperAC() {}

    public NullSafeExceptionMapperAC(int i) {}

    @Override
    public final Object invoke(final Object it) {
        // An argument that is not an Exception throws ClassCastException.
        return ((Function1) SafeCastOrIgnoreException.INSTANCE).invoke((Exception) it);
    }
}
