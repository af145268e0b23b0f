/*
 * Resumes a suspended coroutine from an OkHttp callback: a 2xx response whose body parses as JSON
 * resumes it with the parsed value, while HTTP errors, parse errors, a missing body and network
 * failures resume it with an IxmeRioCommonError. Before the body is read, onResponse stores any
 * guest uid header in the shared auth state held by IxmeRioCommon.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConversionCallback(
    private val continuation: CancellableContinuation<Unit>
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // The trimmed header value replaces guestUid on a copy of the current auth; when no auth
        // is stored, getAuth() is null and setAuth receives null.
        getResponseHeader(call, response, "x-sl-guest-uid")?.trim()?.let { guestUid ->
            IxmeRioCommon.setAuth(IxmeRioCommon.getAuth()?.copy(guestUid = guestUid))
        }
        // use closes the body after it is read; a null body skips the block and resumes with
        // UNEXPECTED_ERROR wrapping a new NullPointerException.
        response.body?.use {
            if (response.isSuccessful) {
                try {
                    // The body is read once via string(); any exception while parsing becomes
                    // FAILED_JSON_PARSING with the cause attached.
                    val result = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                        .fromJson(
                            it.string(),
                            Unit::class.java
                        )
                    continuation.resume(result)
                } catch (e: Exception) {
                    continuation.resumeWithException(
                        IxmeRioCommonError(
                            IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                            e
                        )
                    )
                }
            } else {
                try {
                    // Error bodies are read as IxmeRioErrorResponse so the server message travels
                    // with the HTTP code.
                    val errorResponse = GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create().fromJson(
                            it.string(),
                            IxmeRioErrorResponse::class.java
                        )
                    // An empty error body makes Gson return null, so reading message throws and
                    // the catch below falls back to the HTTP status text.
                    continuation.resumeWithException(
                        IxmeRioCommonError(response.code, errorResponse.message)
                    )
                } catch (e: Exception) {
                    continuation.resumeWithException(
                        IxmeRioCommonError(
                            response.code,
                            response.message, e
                        )
                    )
                }
            }
        } ?: continuation.resumeWithException(
            IxmeRioCommonError(
                IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                NullPointerException()
            )
        )
    }

    /**
     * Connection failures, timeouts and cancellation of the call all arrive here as IOException
     * and become FAILED_NETWORK.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(
            IxmeRioCommonError(
                IxmeRioCommonErrorData.FAILED_NETWORK,
                e
            )
        )
    }
}
