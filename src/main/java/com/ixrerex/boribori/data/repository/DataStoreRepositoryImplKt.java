package com.ixrerex.boribori.data.repository;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * The single preferences store is reached through these static members. It is named
 * bori_preferences.
 */
public final class DataStoreRepositoryImplKt {
    @NotNull
    public static final String PREFERENCES_NAME = "bori_preferences";
    /**
     * The value 14 has bits 2, 4 and 8 set (2 + 4 + 8), marking the three null arguments as "use
     * the default". Only the name is given explicitly.
     */
    @NotNull
    public static final ReadOnlyProperty dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore$default(PREFERENCES_NAME, (androidx.datastore.core.ReplaceFileCorruptionHandler)null, (kotlin.jvm.functions.Function1)null, (kotlinx.coroutines.CoroutineScope)null, 14, (java.lang.Object)null);
    // Property metadata handed to the delegate on each read
    public static final KProperty<Object>[] dataStoreProperties = new KProperty[]{PropertyReferences.create(DataStoreRepositoryImplKt.class, "dataStore",
            "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};

    // Same as getDataStore, with the raw DataStore type
    public static final DataStore accessDataStore(Context context) {
        return getDataStore(context);
    }

    public static final DataStore<Preferences> getDataStore(Context $this$dataStore) {
        // Every read goes through the one shared delegate. Creating a second store for the same
        // name elsewhere would open the same file twice.
        return (DataStore)dataStoreDelegate.getValue($this$dataStore, dataStoreProperties[0]);
    }
}
