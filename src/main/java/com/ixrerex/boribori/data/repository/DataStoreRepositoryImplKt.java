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
     * Only the name is given explicitly; the other three arguments are the delegate's defaults (no
     * corruption handler, no migrations, an IO scope).
     */
    @NotNull
    public static final ReadOnlyProperty dataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore(PREFERENCES_NAME, null, context -> java.util.Collections.emptyList(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    // Property metadata handed to the delegate on each read
    public static final KProperty<Object>[] dataStoreProperties = new KProperty[]{PropertyReferenceKtKt.createProperty1(DataStoreRepositoryImplKt.class, "dataStore",
            "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};

    // Same as getDataStore, with the raw DataStore type
    public static final DataStore accessDataStore(Context context) {
        return getDataStore(context);
    }

    public static final DataStore<Preferences> getDataStore(Context context) {
        // Every read goes through the one shared delegate. Creating a second store for the same
        // name elsewhere would open the same file twice.
        return (DataStore)dataStoreDelegate.getValue(context, dataStoreProperties[0]);
    }
}
