package com.ixderex.common.ext;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes a Throwable to IfFirstDefaultThenAction, which drops it.
 */
public final class JsonThrowableMapperE implements Function1 {
    public JsonThrowableMapperE() {}

    public JsonThrowableMapperE(int i) {}

    @Override
    public final Object invoke(final Object throwable) {
        // An argument that is not a Throwable throws ClassCastException.
        return ((Function1) IfFirstDefaultThenAction.INSTANCE).invoke((Throwable) throwable);
    }
}
