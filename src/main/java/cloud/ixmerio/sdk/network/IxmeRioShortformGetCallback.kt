/*
 * Bridges an OkHttp call's outcome to a suspended coroutine waiting for a shortform collection.
 * Transport failures resume it with a FAILED_NETWORK error. When a response arrives, any guest uid
 * header is first stored into IxmeRioCommon.auth. The body is then parsed with Gson, as the
 * collection on a 2xx status or as an error response otherwise. Each branch ends in one resumeWith
 * call, so the caller gets either the parsed value or an IxmeRioCommonError.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import com.google.gson.GsonBuilder
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class IxmeRioShortformGetCallback(
    private val continuation: CancellableContinuation<IxmeRioShortformCollectionResponse?>,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(
            Result.failure(
                IxmeRioCommonError(
                    data = IxmeRioCommonErrorData.FAILED_NETWORK,
                    e
                )
            )
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // The server may hand out a guest uid; keep it in the shared auth state
        val guid = getResponseHeader(call, response, "x-sl-guest-uid")?.trim()
        // If IxmeRioCommon.auth is null, copy is skipped and the uid is not kept; a header that
        // trims to empty is still stored.
        guid?.let {
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = it)
        }

        response.body?.use { responseBody ->
            val resultResponse: Result<IxmeRioShortformCollectionResponse?> = if (response.isSuccessful) {
                try {
                    // Gson returns null for an empty body, so a 200 with no content resumes with
                    // success(null) instead of failing.
                    Result.success(
                        GsonBuilder()
                            .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                            .serializeNulls()
                            .create().fromJson(
                                responseBody.string(),
                                IxmeRioShortformCollectionResponse::class.java
                            )
                    )
                } catch (e: Exception) {
                    Result.failure(
                        IxmeRioCommonError(
                            data = IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                            cause = e
                        )
                    )
                }
            } else {
                // Non-2xx bodies are read as IxmeRioErrorResponse so the server's message reaches
                // the caller alongside the HTTP code.
                try {
                    // For a 404 with an empty body, errorObject is null and reading message
                    // throws, so the catch below reports 404 with the HTTP reason phrase.
                    val errorObject = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create().fromJson(
                            responseBody.string(),
                            IxmeRioErrorResponse::class.java
                        )
                    Result.failure(IxmeRioCommonError(code = response.code, message = errorObject.message))
                } catch (e: Exception) {
                    Result.failure(
                        IxmeRioCommonError(
                            code = response.code,
                            message = response.message,
                            cause = e
                        )
                    )
                }
            }
            continuation.resumeWith(resultResponse)
        } ?: run {
            // A response with no body resumes with UNEXPECTED_ERROR so the coroutine is never left
            // suspended.
            val exception = IxmeRioCommonError(
                data = IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                cause = NullPointerException()
            )
            continuation.resumeWith(Result.failure(exception))
        }
    }
}
