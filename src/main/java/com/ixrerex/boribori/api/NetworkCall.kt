/*
 * Turns a Retrofit Call into LiveData of Resource. The returned LiveData starts at loading, then
 * changes to success with the body or to error with the HTTP message and code. If the call fails
 * outright, it changes to error with the throwable's message. A clone is enqueued, so the caller's
 * Call itself is never executed.
 */
package com.ixrerex.boribori.api

import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkCall<T> {
    fun enqueueCall(call: Call<T>) : MutableLiveData<Resource<T>>{
        val back = ApiCallBack()
        // Setting value directly means enqueueCall must run on the main thread; loading is set
        // before enqueueing so observers see it first.
        back.getResult().value = Resource.loading(null)
        call.clone().enqueue(back)
        return back.getResult()
    }
    private inner class ApiCallBack : Callback<T> {
        private val liveData: MutableLiveData<Resource<T>> = MutableLiveData()
        fun getResult(): MutableLiveData<Resource<T>>{
            return liveData
        }
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful){
                liveData.value = Resource.success(response.body());
            } else {
                liveData.value = Resource.error(response.message(),response.code());
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
               // The code here is the throwable's hashCode, not an HTTP status, so callers cannot
               // read it as one.
               liveData.value = Resource.error(t.message,t.hashCode());
        }
    }

}
