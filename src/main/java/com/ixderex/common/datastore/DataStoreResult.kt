/*
 * Models observer's three states: Loading, Success with a value, and Error. Each extension runs
 * its action only for its own state and returns the receiver, so calls chain as
 * onLoading{}.onSuccess{}.onError{}.
 */
package com.ixderex.common.datastore

sealed class DataStoreResult<out T> {
    data class Success<out T>(val data: T): DataStoreResult<T>()
    /**
     * exception may be null, and onError passes it on as it is.
     */
    data class Error(val exception: Throwable? = null): DataStoreResult<Nothing>()
    object Loading: DataStoreResult<Nothing>()
}

fun <T> DataStoreResult<T>.onLoading(action: () -> Unit): DataStoreResult<T> {
    if (this is DataStoreResult.Loading) {
        action()
    }
    return this
}

fun <T> DataStoreResult<T>.onSuccess(action: (data: T) -> Unit): DataStoreResult<T> {
    if (this is DataStoreResult.Success) {
        action(this.data)
    }
    return this
}

fun <T> DataStoreResult<T>.onError(action: (exception: Throwable?) -> Unit): DataStoreResult<T> {
    if (this is DataStoreResult.Error) {
        action(this.exception)
    }
    return this
}
