/*
 * Function1 adapter that casts its argument to Byte and returns Util.formatHexByte's result; both
 * constructors are equivalent.
 */
package com.ixderex.common.utils;

import kotlin.jvm.functions.Function1;

public final class UtilByteFunction implements Function1 {
    public UtilByteFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        return Util.formatHexByte((Byte) value);
    }

    public UtilByteFunction(int i) {
    }
}
