package com.ixrerex.boribori.util;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that formats a Byte as two lowercase hex digits, as the
 * joinToString transform of Utils.sha256Hex does.
 */
public final class UtilsByteInvoker implements Function1 {
    public UtilsByteInvoker() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Byte argument throws ClassCastException.
        return String.format("%02x", (Byte) obj);
    }

    public UtilsByteInvoker(int i) {
    }
}
