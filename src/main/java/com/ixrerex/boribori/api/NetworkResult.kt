/*
 * Models an API outcome as Success carrying data, Error carrying a message and optional data, or
 * Loading carrying neither.
 */
package com.ixrerex.boribori.api

sealed class NetworkResult<T>(val data:T?, val message:String?){
    class Success<T>(data: T?):NetworkResult<T>(data, null)
    class Error<T>(message: String,data: T? = null):NetworkResult<T>(data, message)
    class Loading<T>:NetworkResult<T>(null,null)
}
