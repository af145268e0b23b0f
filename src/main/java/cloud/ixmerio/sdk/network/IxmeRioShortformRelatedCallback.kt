/*
 * Receives the outcome of the related-collection call and resumes the awaiting coroutine with it.
 * An IOException becomes FAILED_NETWORK. Otherwise the guest uid header, if present, is written
 * into the shared IxmeRioCommon.auth before the body is decoded with Gson. It is decoded into
 * IxmeRioShortformCollectionResponse on a success status and into IxmeRioErrorResponse on others.
 * A missing body, unparsable JSON and error statuses all turn into IxmeRioCommonError failures.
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

class IxmeRioShortformRelatedCallback(
    private val continuation: CancellableContinuation<IxmeRioShortformCollectionResponse?>,
) : Callback {
    /**
     * Called when no response arrived, such as on connection errors or call cancellation; the
     * IOException is kept as the cause.
     */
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
        guid?.let {
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = it)
        }

        // use closes the body after reading, and string() is called at most once per branch since
        // it consumes the stream.
        response.body?.use { responseBody ->
            val resultResponse: Result<IxmeRioShortformCollectionResponse?> = if (response.isSuccessful) {
                try {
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
                    // Thrown parse errors, such as those from a body of truncated JSON, land here
                    // with the cause attached.
                    Result.failure(
                        IxmeRioCommonError(
                            data = IxmeRioCommonErrorData.FAILED_JSON_PARSING,
                            cause = e
                        )
                    )
                }
            } else {
                // Error responses carry the server message when the body parses as
                // IxmeRioErrorResponse.
                try {
                    val errorObject = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create().fromJson(
                            responseBody.string(),
                            IxmeRioErrorResponse::class.java
                        )
                    Result.failure(IxmeRioCommonError(code = response.code, message = errorObject.message))
                } catch (e: Exception) {
                    // Reached when the error body is not valid JSON or parses to null; the HTTP
                    // status code and reason phrase stand in for the server message.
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
            val exception = IxmeRioCommonError(
                data = IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                cause = NullPointerException()
            )
            // One failure for a missing body keeps every path ending in a resume.
            continuation.resumeWith(Result.failure(exception))
        }
    }
}
