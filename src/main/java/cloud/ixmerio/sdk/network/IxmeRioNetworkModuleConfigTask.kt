/*
 * Runs one OkHttp request inside a cancellable coroutine and resolves to the JSON body parsed into
 * generic Gson values, or throws IxmeRioCommonError. It follows the same callback flow as the call
 * task, but attaches an inline interceptor that hands the Content-Type name and value to
 * chain.withHeader and ChainRequestProceeder.proceed. Each response first updates the guest uid in
 * the shared IxmeRioCommon.auth and then resumes the caller exactly once. Cancelling the coroutine
 * cancels the underlying call.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Used as a suspend function of a CoroutineScope; each invocation issues one new call for the
 * captured request.
 */
class IxmeRioNetworkModuleConfigTask(
    private val request: Request
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCancellableCoroutine { continuation ->
            val client = provideOkHttpClient(object: Interceptor{
                // Runs for each pass through the chain. It passes the captured request, not
                // chain.request(), together with the builder from withHeader and the same header
                // name and value, to ChainRequestProceeder.proceed, whose result becomes the
                // response.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder = chain.withHeader("Content-Type", "application/json;charset=UTF-8")
                    return ChainRequestProceeder.proceed(request, builder, chain, "Content-Type", "application/json;charset=UTF-8")
                }
            })
                .newCall(request)

            // Cancelling the coroutine cancels the HTTP call; any resume that OkHttp triggers
            // afterwards is ignored by the already-cancelled continuation.
            continuation.invokeOnCancellation {
                client.cancel()
            }

            client.enqueue(object : Callback {
                // Called on an OkHttp thread for any HTTP status; the guest uid is stored only
                // when auth is already non-null.
                override fun onResponse(call: Call, response: Response) {
                    // The server may hand out a guest uid that later requests must carry
                    response.header("x-sl-guest-uid")?.trim()?.let { xSlGuestUid ->
                        IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = xSlGuestUid)
                    }
                    // A null body skips to the UNEXPECTED_ERROR branch; otherwise use guarantees
                    // the body is closed after reading.
                    response.body?.let { responseBody ->
                        responseBody.use { body ->
                            if (response.isSuccessful) {
                                try {
                                    // A fresh Gson per response; parsing into Any yields maps,
                                    // lists, strings, doubles, booleans or null, so a number such
                                    // as 1 arrives as 1.0.
                                    val gson : Gson = GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory()).serializeNulls().create()
                                    val model : Any? = gson.fromJson(body.string(), Any::class.java)
                                    continuation.resume(model)
                                } catch (e: Exception) {
                                    // Covers both read failures from body.string() and malformed
                                    // JSON, keeping the original exception as cause.
                                    continuation.resumeWithException(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING, e))
                                }
                            } else {
                                // Non-2xx responses throw IxmeRioCommonError with the status code
                                // and the message from the JSON error body.
                                try {
                                    // For example, a 500 response with a parsable error body
                                    // becomes IxmeRioCommonError(500, message from that body).
                                    val gson : Gson = GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory()).serializeNulls().create()
                                    val error: IxmeRioErrorResponse =
                                        gson.fromJson(body.string(), IxmeRioErrorResponse::class.java)
                                    continuation.resumeWithException(
                                        IxmeRioCommonError(
                                            response.code,
                                            error.message
                                        )
                                    )
                                } catch (e: Exception) {
                                    // Reached when the error body cannot be read or parsed, or
                                    // parses to null; falls back to the status code and reason
                                    // phrase.
                                    continuation.resumeWithException(
                                        IxmeRioCommonError(
                                            response.code,
                                            response.message,
                                            e
                                        )
                                    )
                                }
                            }
                        }
                    } ?: continuation.resumeWithException(
                        IxmeRioCommonError(
                            IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                            NullPointerException()
                        )
                    )
                }

                // IOExceptions such as unreachable host, timeout or cancellation all map to
                // FAILED_NETWORK.
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(
                        IxmeRioCommonError(
                            IxmeRioCommonErrorData.FAILED_NETWORK,
                            e
                        )
                    )
                }
            })
        }
}
