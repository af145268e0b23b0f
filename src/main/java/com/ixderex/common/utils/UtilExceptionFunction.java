package com.ixderex.common.utils;

import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter; the argument must be an Exception, or the cast throws ClassCastException.
 */
public final class UtilExceptionFunction implements Function1 {
    public UtilExceptionFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        Object str = Util.handleException((Exception) obj);
        return str;
    }

    public UtilExceptionFunction(int i) {
    }
}
