/*
 * Function1 adapter that casts its argument to WeakReference and returns
 * EventObserve.readReference's result; any other argument type throws ClassCastException.
 */
package com.ixderex.common.utils;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class EventObserveReadReferenceFunction implements Function1 {
    public EventObserveReadReferenceFunction() {
    }

    @Override
    public final Object invoke(Object reference) {
        return EventObserve.readReference((WeakReference) reference);
    }

    public EventObserveReadReferenceFunction(int i) {
    }
}
