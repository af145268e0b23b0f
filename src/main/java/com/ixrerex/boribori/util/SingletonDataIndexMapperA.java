package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.IndexModel;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that tells whether an IndexListItem's categoryNo is not
 * "28678", the predicate by which SingletonData.resetListsForActivity drops entries for
 * MainFullActivity.
 */
public final class SingletonDataIndexMapperA implements Function1 {
    public SingletonDataIndexMapperA() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-IndexListItem argument throws ClassCastException.
        return Boolean.valueOf(!"28678".equals(((IndexModel.IndexListItem) obj).getCategoryNo()));
    }

    public SingletonDataIndexMapperA(int i) {
    }
}
