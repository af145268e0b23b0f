/*
 * Function1 adapter that casts its argument to Exception and returns Util.handleException's
 * result; other types throw ClassCastException.
 */
package com.ixderex.common.utils;

import kotlin.jvm.functions.Function1;

public final class UtilExceptionFunction implements Function1 {
    public UtilExceptionFunction() {
    }

    @Override
    public final Object invoke(Object exception) {
        return Util.handleException((Exception) exception);
    }

    public UtilExceptionFunction(int i) {
    }
}
