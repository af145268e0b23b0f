package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.model.IndexModel;

import kotlin.jvm.functions.Function1;

/**
 * This is a stateless Function1 that forwards an IndexListItem to
 * SingletonData.isIndexEntryNotDefault.
 */
public final class SingletonDataIndexMapperJ implements Function1 {
    public SingletonDataIndexMapperJ() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-IndexListItem argument throws ClassCastException.
        return SingletonData.isIndexEntryNotDefault((IndexModel.IndexListItem) obj);
    }

    public SingletonDataIndexMapperJ(int i) {
    }
}
