/*
 * Runs one OkHttp request inside a cancellable coroutine and turns OkHttp's asynchronous callback
 * into a suspending result. Each invocation builds a fresh call from provideOkHttpClient, given an
 * IxmeRioNetworkModuleJsonHeaderInterceptor over the same request, and enqueues it. The callback
 * first copies any x-sl-guest-uid header into the shared IxmeRioCommon.auth. It then resumes the
 * caller with parsed JSON on success, or with an IxmeRioCommonError on an HTTP error, a parse
 * failure, a missing body or a network failure. Cancelling the coroutine cancels the call.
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
import okhttp3.Request
import okhttp3.Response

/**
 * Suspending function object that runs one request and yields its JSON body parsed into generic
 * Gson values (maps, lists, strings, doubles) or throws IxmeRioCommonError.
 */
class IxmeRioNetworkModuleCallTask(
    private val request: Request
) : suspend (CoroutineScope) -> Any? {

    /**
     * Suspends until one of the two callbacks resumes the continuation; every branch inside them
     * resumes it exactly once.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCancellableCoroutine { continuation ->

            val client = provideOkHttpClient(IxmeRioNetworkModuleJsonHeaderInterceptor(request))
                .newCall(request)

            // Ties coroutine cancellation to the HTTP call; a failure OkHttp reports afterwards
            // hits a continuation already cancelled, and suspendCancellableCoroutine ignores that
            // late resume.
            continuation.invokeOnCancellation {
                client.cancel()
            }

            client.enqueue(object : Callback {
                // Runs on an OkHttp thread. The header is handled before the body, so error
                // responses can also update the guest uid; copy on a null auth leaves auth null.
                override fun onResponse(call: Call, response: Response) {
                    // The server may hand out a guest uid that later requests must carry
                    response.header("x-sl-guest-uid")?.trim()?.let { xSlGuestUid ->
                        IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = xSlGuestUid)
                    }
                    // The elvis branch below fires only when there is no body, since this let
                    // block otherwise ends with Unit; use closes the body on every path.
                    response.body?.let { responseBody ->
                        responseBody.use { body ->
                            if (response.isSuccessful) {
                                try {
                                    // Targeting Any makes Gson build LinkedTreeMap, ArrayList,
                                    // String, Double, Boolean or null values; for example, {"n":1}
                                    // becomes a map with n mapped to 1.0.
                                    val gson: Gson =
                                        GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                            .serializeNulls().create()
                                    val model: Any? = gson.fromJson(body.string(), Any::class.java)
                                    continuation.resume(model)
                                } catch (e: Exception) {
                                    // Any failure while reading or parsing, including an
                                    // IOException from body.string(), is reported as
                                    // FAILED_JSON_PARSING with the original exception as cause.
                                    continuation.resumeWithException(
                                        IxmeRioCommonError(
                                            IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                                            e
                                        )
                                    )
                                }
                            } else {
                                try {
                                    val gson: Gson =
                                        GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                            .serializeNulls().create()
                                    // For example, a 404 with a parsable error body becomes
                                    // IxmeRioCommonError(404, message taken from that body).
                                    val error: IxmeRioErrorResponse =
                                        gson.fromJson(body.string(), IxmeRioErrorResponse::class.java)
                                    continuation.resumeWithException(
                                        IxmeRioCommonError(
                                            response.code,
                                            error.message
                                        )
                                    )
                                } catch (e: Exception) {
                                    // Fallback when the error body is not valid JSON or parses to
                                    // null, which fails Kotlin's non-null check on error: uses the
                                    // status code and reason phrase, with the exception as cause.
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

                // Connection failures, socket timeouts and cancellations arrive here as
                // IOException and become FAILED_NETWORK.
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
