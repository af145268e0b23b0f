package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.IndexModel;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards an IndexListItem to SingletonData.isIndexNotDefault.
 */
public final class SingletonDataIndexMapperA implements Function1 {
    public SingletonDataIndexMapperA() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-IndexListItem argument throws ClassCastException.
        return SingletonData.isIndexNotDefault((IndexModel.IndexListItem) obj);
    }

    public SingletonDataIndexMapperA(int i) {
    }
}
