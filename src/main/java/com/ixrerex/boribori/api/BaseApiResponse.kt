/*
 * Runs a suspending Retrofit call and turns every outcome into a NetworkResult. A successful
 * response yields Success with the body, which may be null. HTTP errors and thrown exceptions
 * yield Error with a prefixed message.
 */
package com.ixrerex.boribori.api

import retrofit2.Response

abstract class BaseApiResponse {

   suspend fun <T> safeApiCall(apiToBeCalled: suspend () -> Response<T>) : NetworkResult<T>{
       try {
           val response = apiToBeCalled()
           if (response.isSuccessful){
               return NetworkResult.Success(response.body())
           }

           // For example, a 404 response with message Not Found becomes Error("Api call failed 404
           // Not Found").
           return error("${response.code()} ${response.message()}")
       } catch (e: Exception){
           return error(e.message ?: e.toString())
       }
   }

    private  fun <T> error(errorMessage: String): NetworkResult<T> =
        NetworkResult.Error("Api call failed $errorMessage")
}
