/*
 * Turns the outcome of an OkHttp call into the result of a suspended download. A successful
 * response has its whole body written to the given file, and the continuation resumes with that
 * file. An HTTP error response is parsed as an IxmeRioErrorResponse and becomes an
 * IxmeRioCommonError carrying the status code. A transport failure resumes with a FAILED_NETWORK
 * error. Before the body is read, a guest uid header, if present, is copied into the shared
 * IxmeRioCommon.auth.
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
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DownloadResultCallback(
    private val result: CancellableContinuation<File>,
    private val file: File,
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Because of ?.copy, a null auth stays null, so the header only updates auth that already
        // exists.
        getResponseHeader(call, response, "x-sl-guest-uid")?.trim()?.let { guestUid ->
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = guestUid)
        }
        // use closes the body after either branch. A null body skips to the run block instead.
        response.body?.use { body ->
            if (!response.isSuccessful) {
                try {
                    val gson = GsonBuilder().registerTypeAdapterFactory(StringNullToEmptyAdapterFactory()).serializeNulls().create()
                    val errorResponse = gson.fromJson(body.string(), IxmeRioErrorResponse::class.java)
                    result.resumeWithException(IxmeRioCommonError(response.code, errorResponse.message))
                } catch (e: Exception) {
                    // Gson returns null for an empty body, so reading errorResponse.message throws
                    // and lands here. That case falls back to the HTTP status text and keeps the
                    // exception as the cause.
                    result.resumeWithException(IxmeRioCommonError(response.code, response.message, e))
                }
            } else {
                try {
                    // outputStream creates or truncates the file. body.bytes() holds the entire
                    // download in memory before it is written.
                    file.outputStream().use { out ->
                        out.write(body.bytes())
                    }
                    result.resume(file)
                } catch (e: Exception) {
                    result.resumeWithException(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING, e))
                }
            }
        } ?: run {
            result.resumeWithException(IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException()))
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // OkHttp also reports a cancelled call here. A cancelled continuation ignores this resume.
        result.resumeWithException(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e))
    }
}
