/*
 * Completes a pending coroutine from an OkHttp response. It first copies any guest uid header into
 * the shared auth. It then resumes with decoded short-form data on a successful status. Otherwise
 * it fails with an IxmeRioCommonError built from the error body, the HTTP status, or the network
 * failure.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Same contract as UploadAvailabilityCallback, decoding IxmeRioShortformData; each path resumes
 * once.
 */
class ShortFormCallback(
    private val continuation: CancellableContinuation<IxmeRioShortformData>
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Store the guest uid returned by the server in the current auth
        val guestUid = getResponseHeader(call, response, "x-sl-guest-uid")?.trim()
        // The auth is updated only when the header is present. If auth is null it stays null,
        // because copy runs through a safe call.
        if (guestUid != null) {
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = guestUid)
        }
        // use closes the body after it is read. A null body skips this block and falls to the run
        // branch below.
        response.body?.use{ body ->
            if (response.isSuccessful) {
                try {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                    // body.string() consumes the stream, so it is read exactly once. A malformed
                    // payload throws here and is reported as FAILED_JSON_PARSING.
                    val data = gson.fromJson(body.string() , IxmeRioShortformData::class.java)
                    continuation.resume(data)
                } catch (e: Exception) {
                    continuation.resumeWithException(
                        IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING, e)
                    )
                }
            } else {
                try {
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                    // For a non-2xx status the server's error message is used. For example, a 404
                    // with a JSON error body fails with IxmeRioCommonError(404, message).
                    val error = gson.fromJson(body.string() , IxmeRioErrorResponse::class.java)
                    continuation.resumeWithException(
                        IxmeRioCommonError(response.code, error.message)
                    )
                } catch (e: Exception) {
                    // If the error body cannot be parsed, the HTTP status code and reason phrase
                    // are used instead, and the parse exception is kept as the cause.
                    continuation.resumeWithException(
                        IxmeRioCommonError(response.code, response.message, e)
                    )
                }
            }
        } ?: run {
            continuation.resumeWithException(
                IxmeRioCommonError(
                    IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                    cause = NullPointerException()
                )
            )
        }
    }

    /**
     * Transport-level IOExceptions, such as timeouts or a cancelled call, arrive here and surface
     * as FAILED_NETWORK.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(
            IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, cause = e)
        )
    }
}
