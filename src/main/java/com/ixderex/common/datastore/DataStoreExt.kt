package com.ixderex.common.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.ixrerex.boribori.data.repository.DataStoreRepositoryImplKt

/**
 * The app's one preferences DataStore ("bori_preferences"): a second store on the same file would fail.
 */
fun Context.getDataStore(): DataStore<Preferences> = DataStoreRepositoryImplKt.getDataStore(this)
