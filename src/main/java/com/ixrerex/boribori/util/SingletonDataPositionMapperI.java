package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.PositionItem;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards a PositionItem to
 * SingletonData.isPositionItemNotDefault.
 */
public final class SingletonDataPositionMapperI implements Function1 {
    public SingletonDataPositionMapperI() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a PositionItem.
        return SingletonData.isPositionItemNotDefault((PositionItem) obj);
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-arg one.
     */
    public SingletonDataPositionMapperI(int i) {
    }
}
