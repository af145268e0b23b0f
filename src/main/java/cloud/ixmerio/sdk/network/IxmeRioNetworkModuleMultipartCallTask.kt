/*
 * Sends one request through OkHttp's asynchronous queue and suspends the calling coroutine until
 * the callback resumes it. An interceptor rebuilds the outgoing request from this class's method
 * and body and replaces any Content-Type with the JSON one. Each response first copies a trimmed
 * x-sl-guest-uid header into IxmeRioCommon.auth. The body then decides the outcome: a parsed value
 * for a 2xx response, otherwise an IxmeRioCommonError carrying either a status code or an error
 * kind.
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
 * Usable anywhere a suspend (CoroutineScope) -> Any? block is expected.
 */
class IxmeRioNetworkModuleMultipartCallTask(
    private val request: Request,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Same flow as the other closure: resumes with the parsed JSON body or throws
        // IxmeRioCommonError.
        return suspendCancellableCoroutine { continuation ->
            val call = provideOkHttpClient(Interceptor { chain ->
                val builder = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                chain.proceed(
                    builder.method(request.method, request.body)
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .build()
                )
            }).newCall(request)
            // Cancelling the coroutine cancels the OkHttp call. OkHttp then reports onFailure, and
            // kotlinx drops that resume because the continuation is already cancelled.
            continuation.invokeOnCancellation {
                call.cancel()
            }
            call.enqueue(object : Callback{
                override fun onResponse(call: Call, response: Response) {

                    // Keep the guest uid sent by the server in the shared auth
                    val guestUid = response.header("x-sl-guest-uid")?.trim()
                    if(guestUid!=null){
                        // Runs before the body is checked, so the guest uid is kept even when the
                        // request ends in an error.
                        IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(
                            guestUid = guestUid
                        )
                    }


                    // use closes the body on every branch, including when parsing throws.
                    response.body.use { responseBody ->
                        if (responseBody != null) {
                            if (response.isSuccessful) {
                                try {
                                    val gson = GsonBuilder()
                                            .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                            .serializeNulls()
                                            .create()
                                    // Parsed as Any, so the caller must cast the result; an empty
                                    // body yields null.
                                    val mResponse = gson.fromJson(responseBody.string(), Any::class.java)
                                    continuation.resume(mResponse)
                                } catch (e: Exception) {
                                    // Gson failures such as malformed JSON are wrapped as
                                    // FAILED_JSON_PARSING, with the cause kept.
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
                                    val mResponse = gson.fromJson(responseBody.string(), IxmeRioErrorResponse::class.java)
                                    // The server's message is paired with the HTTP status. For
                                    // example, a 500 whose body parses reports code 500 and that
                                    // message.
                                    continuation.resumeWithException(IxmeRioCommonError(response.code, mResponse.message))

                                } catch (e: Exception) {
                                    // Reached when the error body is not valid JSON or is empty,
                                    // because a null parse result makes the message access throw.
                                    // In that case the status line's reason phrase is used.
                                    continuation.resumeWithException(IxmeRioCommonError(response.code, response.message, e))
                                }
                            }
                        }else{
                            continuation.resumeWithException(
                                IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException())
                            )
                        }
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    // Transport failures and cancellations arrive here as IOException and map to
                    // FAILED_NETWORK.
                    continuation.resumeWithException(
                            IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e)
                    )
                }
            })

        }
    }
}
