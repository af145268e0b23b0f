/*
 * Bridges one asynchronous OkHttp call into a suspending function that returns the parsed JSON
 * body. The client is built with an interceptor that re-sends the captured request's method and
 * body with a JSON Content-Type. On any response, an x-sl-guest-uid header is first copied into
 * the shared IxmeRioCommon.auth. Then a 2xx body resumes the coroutine, while HTTP errors, bad
 * JSON, a missing body or a network failure throw IxmeRioCommonError.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Implements the suspend function type, so an instance runs by being called like a lambda, and
 * each call makes a new HTTP call.
 */
class IxmeRioNetworkModuleInternalResultTask(
    private val request: Request,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Resumes with the JSON body parsed as a generic value, or throws IxmeRioCommonError for
     * network, HTTP or parsing failures.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return suspendCancellableCoroutine { continuation ->
            val call = provideOkHttpClient(Interceptor { chain ->
                val builder = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                // Calling header() after addHeader() replaces the earlier value, so one JSON
                // Content-Type goes out. The method and body come from this class's request, not
                // from the chain's request.
                chain.proceed(
                    builder.method(request.method, request.body)
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .build()
                )
            }).newCall(request)
            // Registered before enqueue, so a cancellation while the call is in flight reaches
            // InternalResultCancelHandler together with this call.
            continuation.invokeOnCancellation(InternalResultCancelHandler(call))
            call.enqueue(object : Callback{
                override fun onResponse(call: Call, response: Response) {
                    // Keep the guest uid sent by the server in the shared auth
                    val guestUid = response.header("x-sl-guest-uid")?.trim()
                    // If auth is null the copy is skipped and auth stays null. This write happens
                    // on OkHttp's callback thread, before the body is read.
                    if(guestUid!=null){
                        IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(
                            guestUid = guestUid
                        )
                    }

                    response.body.use { responseBody ->
                        if (responseBody != null) {
                            if (response.isSuccessful) {
                                try {
                                    val gson = GsonBuilder()
                                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                        .serializeNulls()
                                        .create()
                                    // An empty body makes Gson return null, so the caller receives
                                    // null rather than an error.
                                    val mResponse = gson.fromJson(responseBody.string(), Any::class.java)
                                    continuation.resume(mResponse)
                                } catch (e: Exception) {
                                    continuation.resumeWithException(
                                        IxmeRioCommonError(
                                            IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                                            e
                                        )
                                    )
                                }
                            }else{
                                try {
                                    val gson = GsonBuilder()
                                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                        .serializeNulls()
                                        .create()
                                    // Error bodies are read as IxmeRioErrorResponse so the
                                    // server's message travels with the HTTP status code.
                                    val mResponse = gson.fromJson(responseBody.string(), IxmeRioErrorResponse::class.java)
                                    // Example: a 404 whose body parses yields
                                    // IxmeRioCommonError(404, the body's message). An empty body
                                    // parses to null, so reading message throws and the catch
                                    // below runs.
                                    continuation.resumeWithException(IxmeRioCommonError(response.code, mResponse.message))

                                } catch (e: Exception) {
                                    // Falls back to the HTTP status code and reason phrase,
                                    // keeping the parsing exception as the cause.
                                    continuation.resumeWithException(IxmeRioCommonError(response.code, response.message, e))
                                }
                            }
                        }else{
                            // A response with no body becomes UNEXPECTED_ERROR wrapping a new
                            // NullPointerException.
                            continuation.resumeWithException(
                                IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException())
                            )
                        }
                    }
                }

                // If the coroutine was already cancelled, kotlinx ignores this resume.
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(
                        IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e)
                    )
                }
            })

        }
    }
}
