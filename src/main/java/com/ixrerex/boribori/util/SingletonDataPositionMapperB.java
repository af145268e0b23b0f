package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.PositionItem;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards a PositionItem to
 * SingletonData.isPositionNotDefault.
 */
public final class SingletonDataPositionMapperB implements Function1 {
    public SingletonDataPositionMapperB() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-PositionItem argument throws ClassCastException.
        return SingletonData.isPositionNotDefault((PositionItem) obj);
    }

    public SingletonDataPositionMapperB(int i) {
    }
}
