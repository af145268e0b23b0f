/*
 * Function1 adapter that casts its argument to WeakReference and returns
 * EventObserve.readWeakReference's result; any other argument type throws ClassCastException.
 */
package com.ixderex.common.utils;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class EventObserveReadWeakReferenceFunction implements Function1 {
    public EventObserveReadWeakReferenceFunction() {
    }

    @Override
    public final Object invoke(Object reference) {
        return EventObserve.readWeakReference((WeakReference) reference);
    }

    public EventObserveReadWeakReferenceFunction(int i) {
    }
}
