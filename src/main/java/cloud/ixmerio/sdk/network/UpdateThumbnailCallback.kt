/*
 * Completes a suspended coroutine from OkHttp's asynchronous callbacks for the thumbnail update.
 * Every response first copies a guest uid header into the shared IxmeRioCommon.auth. The body is
 * then read once: a successful status is parsed into IxmeRioShortformData, and any other status is
 * reported as an IxmeRioCommonError carrying the HTTP code. Transport failures, a missing body and
 * unparseable JSON each resume with a differently tagged error.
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
import kotlin.io.use

internal class UpdateThumbnailCallback constructor(
    private val continuation: CancellableContinuation<IxmeRioShortformData>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // The header value is trimmed first. When auth is null, the safe copy yields null, so auth
        // stays null and the uid is dropped.
        getResponseHeader(call, response, "x-sl-guest-uid")?.trim()?.let {
            val auth = IxmeRioCommon.auth
            IxmeRioCommon.auth = auth?.copy(guestUid = it)
        }
        // use closes the body after the block runs. A null body skips the block and falls through
        // to the elvis branch, which resumes with UNEXPECTED_ERROR.
        response.body?.use { body ->
            if (response.isSuccessful) {
                try {
                    val convert = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                        .fromJson(body.string(), IxmeRioShortformData::class.java)
                    continuation.resume(convert)
                } catch (e: Exception) {
                    continuation.resumeWithException(
                        IxmeRioCommonError(
                            cause = e,
                            data = IxmeRioCommonErrorData.FAILED_JSON_PARSING
                        )
                    )
                }
            } else {
                try {
                    val error = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                        .fromJson(body.string(), IxmeRioErrorResponse::class.java)

                    // An error body that parses is reported with the server's own message and the
                    // status code, for example 404 plus the JSON message text.
                    continuation.resumeWithException(
                        IxmeRioCommonError(
                            code = response.code,
                            message = error.message
                        )
                    )
                } catch (e: Exception) {
                    // If the error body is not valid JSON, the error falls back to the HTTP reason
                    // phrase and keeps the parse exception as its cause.
                    continuation.resumeWithException(
                        IxmeRioCommonError(
                            code = response.code,
                            message = response.message,
                            cause = e
                        )
                    )
                }
            }
        } ?: continuation.resumeWithException(
            IxmeRioCommonError(
                cause = NullPointerException(),
                data = IxmeRioCommonErrorData.UNEXPECTED_ERROR
            )
        )
    }

    /**
     * OkHttp calls this when no response was received, for example on a timeout, a lost connection
     * or a cancelled call.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(
            IxmeRioCommonError(
                cause = e,
                data = IxmeRioCommonErrorData.FAILED_NETWORK
            )
        )
    }

}
