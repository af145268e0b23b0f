/*
 * Bridges an OkHttp callback to a suspended coroutine that waits for upload-availability data. It
 * stores any guest uid header in the shared auth before looking at the body. Successful responses
 * are decoded into IxmeRioUploadAvailabilityData. Failed statuses, missing bodies and transport
 * errors each resume the continuation with an IxmeRioCommonError.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioUploadAvailabilityData
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UploadAvailabilityCallback(
    private val continuation: CancellableContinuation<IxmeRioUploadAvailabilityData>
): Callback {

    /**
     * The header is read before the status check, so the guest uid is saved even for error
     * responses.
     */
    override fun onResponse(call: Call, response: Response) {
        // Store the guest uid returned by the server in the current auth
        val guestUid = getResponseHeader(call, response, "x-sl-guest-uid")?.trim()
        if (guestUid != null) {
            // copy replaces only guestUid in the auth. When auth is null, nothing is created.
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = guestUid)
        }
        // let selects the non-null body and use closes it on every path inside. A null body falls
        // through to run.
        response.body?.let { body ->
            body.use { responseBody ->
                if (response.isSuccessful) {
                    try {
                        val gson = GsonBuilder()
                            .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                            .serializeNulls()
                            .create()
                        // The body string is consumed once and decoded with an adapter factory
                        // registered for null strings. Any exception here becomes
                        // FAILED_JSON_PARSING.
                        val data = gson.fromJson(responseBody.string() , IxmeRioUploadAvailabilityData::class.java)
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
                        // A non-success status is reported with the server's message. For example,
                        // a 403 whose JSON carries a message fails as IxmeRioCommonError(403,
                        // message).
                        val error = gson.fromJson(responseBody.string() , IxmeRioErrorResponse::class.java)
                        continuation.resumeWithException(
                            IxmeRioCommonError(response.code, error.message)
                        )
                    } catch (e: Exception) {
                        // When the error body is unreadable or cannot be parsed, this falls back
                        // to the status code and the HTTP reason phrase.
                        continuation.resumeWithException(
                            IxmeRioCommonError(response.code, response.message, e)
                        )
                    }
                }
            }
        } ?: run {
            // A response without a body is reported as UNEXPECTED_ERROR, with a
            // NullPointerException as its cause.
            continuation.resumeWithException(
                IxmeRioCommonError(
                    IxmeRioCommonErrorData.UNEXPECTED_ERROR,
                    cause = NullPointerException()
                )
            )
        }
    }

    /**
     * An IOException from OkHttp, including one raised for a cancelled call, is wrapped as
     * FAILED_NETWORK with the original exception kept as the cause.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(
            IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, cause = e)
        )
    }

}
