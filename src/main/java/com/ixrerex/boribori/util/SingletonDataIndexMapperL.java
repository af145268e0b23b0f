package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.IndexModel;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards an IndexListItem to
 * SingletonData.isIndexItemNotDefault.
 */
public final class SingletonDataIndexMapperL implements Function1 {
    public SingletonDataIndexMapperL() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-IndexListItem argument throws ClassCastException.
        return SingletonData.isIndexItemNotDefault((IndexModel.IndexListItem) obj);
    }

    public SingletonDataIndexMapperL(int i) {
    }
}
