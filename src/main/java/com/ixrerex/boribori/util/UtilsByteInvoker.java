package com.ixrerex.boribori.util;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards a Byte to Utils.formatByteHex.
 */
public final class UtilsByteInvoker implements Function1 {
    public UtilsByteInvoker() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Byte argument throws ClassCastException.
        return Utils.formatByteHex((Byte) obj);
    }

    public UtilsByteInvoker(int i) {
    }
}
