package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.PositionItem;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that tells whether a PositionItem's categoryNo is not
 * "28678", the predicate by which SingletonData.resetListsForActivity drops entries for
 * MainFullActivity.
 */
public final class SingletonDataPositionMapperI implements Function1 {
    public SingletonDataPositionMapperI() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a PositionItem.
        return Boolean.valueOf(!"28678".equals(((PositionItem) obj).getCategoryNo()));
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-arg one.
     */
    public SingletonDataPositionMapperI(int i) {
    }
}
