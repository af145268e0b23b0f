/*
 * Bridges OkHttp's callback for an upload request back into a waiting coroutine. Each response
 * first refreshes the guest uid held in the shared IxmeRioCommon.auth. The body is consumed
 * exactly once: a successful status becomes an IxmeRioUploadResult, and anything else becomes an
 * IxmeRioCommonError with the HTTP code. Network failures, an absent body and JSON that cannot be
 * parsed each resume with their own error tag.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioUploadResult
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.io.use

internal class UploadCallback constructor(
    private val continuation: CancellableContinuation<IxmeRioUploadResult>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // The uid is stored only when a current auth exists. If auth is null, copy is skipped and
        // auth remains null.
        getResponseHeader(call, response, "x-sl-guest-uid")?.trim()?.let {
            val auth = IxmeRioCommon.auth
            IxmeRioCommon.auth = auth?.copy(guestUid = it)
        }
        // use guarantees the body is closed. If there is no body, the elvis branch resumes with
        // UNEXPECTED_ERROR instead.
        response.body?.use { body ->
            if (response.isSuccessful) {
                try {
                    val convert = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                        .serializeNulls()
                        .create()
                        .fromJson(body.string(), IxmeRioUploadResult::class.java)
                    continuation.resume(convert)
                } catch (e: Exception) {
                    // A successful status whose body is not valid JSON for IxmeRioUploadResult is
                    // reported as FAILED_JSON_PARSING, with the Gson exception kept as its cause.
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

                    // A parseable error body contributes the server's message alongside the status
                    // code, for example 500 with the JSON message.
                    continuation.resumeWithException(
                        IxmeRioCommonError(
                            code = response.code,
                            message = error.message
                        )
                    )
                } catch (e: Exception) {
                    // If the error body cannot be parsed, the status line's reason phrase is used
                    // instead and the parse exception is kept as the cause.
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
     * OkHttp calls this when the request never produced a response, such as on I/O errors or
     * cancellation.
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
