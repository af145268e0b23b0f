/*
 * Turns the OkHttp outcome of a collection request into the result of a suspended coroutine. Each
 * path resumes the continuation once: a parsed body on success, a server error on a failed status,
 * a parsing error, an unexpected error when there is no body, or a network error from onFailure.
 * Before the body is read, the guest uid header is copied into the shared IxmeRioCommon.auth, and
 * only if auth is already set.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.io.use

internal class CollectionCallback(private val continuation: CancellableContinuation<IxmeRioShortformCollectionResponse>):Callback{
    override fun onResponse(call: Call, response: Response) {
        // Keep the guest uid sent back by the server in the shared auth.
        getResponseHeader(call, response, "x-sl-guest-uid")?.trim()?.let { guestUid ->
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = guestUid)
        }
        // use is inline, so each return inside exits onResponse and still closes the body; code
        // after this block runs only when the body is null.
        response.body?.use { body ->
            val result: Result<IxmeRioShortformCollectionResponse> = if (response.isSuccessful) {
                try {
                    val data = GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory()).serializeNulls()
                        .create().fromJson(body.string(), IxmeRioShortformCollectionResponse::class.java)
                    return continuation.resume(data)
                } catch (e: Exception) {
                    Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING, e))
                }
            } else {
                try {
                    val error = GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory()).serializeNulls()
                        .create().fromJson(body.string(), IxmeRioErrorResponse::class.java)
                    // A 404 whose body parses resumes with IxmeRioCommonError(404, error.message);
                    // if parsing throws, the catch falls back to the HTTP status message and keeps
                    // the cause.
                    return continuation.resumeWith(Result.failure(IxmeRioCommonError(response.code, error.message)))
                } catch (e: Exception) {
                    Result.failure(IxmeRioCommonError(response.code, response.message, e))
                }
            }
            // Reached only when a catch above produced the failure.
            return continuation.resumeWith(result)
        }
        continuation.resumeWith(
            Result.failure(
                IxmeRioCommonError(
                    IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException()
                )
            )
        )
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e)))
    }

}
