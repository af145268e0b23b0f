package com.ixderex.common.datastore

/**
 * Error and Loading use Nothing, so they fit a result of any T.
 */
sealed class DataStoreResult<out T> {
    data class Success<out T>(val data: T): DataStoreResult<T>()
    data class Error(val exception: Throwable? = null): DataStoreResult<Nothing>()
    object Loading: DataStoreResult<Nothing>()
}
