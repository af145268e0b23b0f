/*
 * Turns the outcome of an OkHttp call into a generic JSON value for a suspended caller. A
 * successful body is parsed by Gson into Any. An error body is parsed as an IxmeRioErrorResponse
 * and becomes an IxmeRioCommonError with the HTTP status code. A network failure becomes
 * FAILED_NETWORK. The guest uid header, when present, updates the shared IxmeRioCommon.auth first,
 * in the same way as for downloads.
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

internal class InternalCallCallback(
    private val continuation: CancellableContinuation<Any?>,
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        getResponseHeader(call, response, "x-sl-guest-uid")?.trim()?.let { guestUid ->
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = guestUid)
        }
        response.body?.use { body ->
            if (response.isSuccessful) {
                try {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                    // Parsing into Any yields maps, lists, strings, booleans or Doubles. For
                    // example, {"a":1} becomes a map with a=1.0. An empty body gives null, which
                    // is why the continuation is typed Any?.
                    continuation.resume(gson.fromJson(body.string(), Any::class.java))
                } catch (e: Exception) {
                    // Malformed success JSON is reported as FAILED_JSON_PARSING, not as an HTTP
                    // error.
                    continuation.resumeWithException(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING, e))
                }
            } else {
                try {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                    val errorResponse = gson.fromJson(body.string(), IxmeRioErrorResponse::class.java)
                    // The HTTP status, e.g. 404, is paired with the server-supplied message.
                    continuation.resumeWithException(IxmeRioCommonError(response.code, errorResponse.message))
                } catch (e: Exception) {
                    // This branch is reached when the error body is not valid JSON or is empty,
                    // since a null parse result makes .message throw.
                    continuation.resumeWithException(IxmeRioCommonError(response.code, response.message, e))
                }
            }
        } ?: run {
            // A response without a body is reported as UNEXPECTED_ERROR.
            continuation.resumeWithException(IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException()))
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e))
    }
}
