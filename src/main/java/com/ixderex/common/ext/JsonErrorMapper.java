package com.ixderex.common.ext;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes a Throwable to IfFirstDefaultThenAction, which drops it.
 */
public final class JsonErrorMapper implements Function1 {
    public JsonErrorMapper() {}

    public JsonErrorMapper(int i) {}

    @Override
    public final Object invoke(final Object throwable) {
        // The cast accepts any Throwable, not only Exception.
        return ((Function1) IfFirstDefaultThenAction.INSTANCE).invoke((Throwable) throwable);
    }
}
