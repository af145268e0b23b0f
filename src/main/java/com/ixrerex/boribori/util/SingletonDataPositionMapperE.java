package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.PositionItem;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that tells whether a PositionItem's categoryNo is not
 * "28678", the predicate by which SingletonData.resetListsForActivity drops entries for
 * MainFullActivity.
 */
public final class SingletonDataPositionMapperE implements Function1 {
    public SingletonDataPositionMapperE() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-PositionItem argument throws ClassCastException.
        return Boolean.valueOf(!"28678".equals(((PositionItem) obj).getCategoryNo()));
    }

    public SingletonDataPositionMapperE(int i) {
    }
}
