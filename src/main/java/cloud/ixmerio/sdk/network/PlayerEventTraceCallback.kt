/*
 * Turns an OkHttp response or failure into the result of a suspended coroutine. It first copies
 * any guest uid header into the shared IxmeRioCommon.auth, then resumes the continuation once with
 * the outcome.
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

/**
 * Resumes the continuation exactly once per response or failure. A success yields Unit, and every
 * error is wrapped in IxmeRioCommonError.
 */
class PlayerEventTraceCallback(private val continuation:CancellableContinuation<Unit>):Callback {

    override fun onResponse(call: Call, response: Response) {
        // This runs for every response, whether it succeeded or not. A whitespace-only header
        // trims to an empty guestUid, and nothing changes while auth is null.
        getResponseHeader(call, response,"x-sl-guest-uid")?.trim()?.let { guestUid ->
            IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = guestUid)
        }
        // use closes the body after the block. A null body skips the block and reaches the elvis
        // branch.
        response.body?.use{
            // isSuccessful covers status codes 200 through 299, and every other code takes the
            // error branch.
            if(response.isSuccessful){
                try {
                    val result = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory()).serializeNulls()
                        .create().fromJson(it.string(), Unit::class.java)
                    continuation.resumeWith(Result.success(result))
                } catch (exception: Exception) {
                    continuation.resumeWith(Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING,exception)))
                }
            }else{
                try {
                    // Gson returns null for an empty body, so errorResult.message then throws. The
                    // catch then reports the status code and reason phrase, so an empty 503
                    // becomes code 503 with the status-line text.
                    val errorResult = GsonBuilder()
                        .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory()).serializeNulls()
                        .create().fromJson(it.string(), IxmeRioErrorResponse::class.java)
                    continuation.resumeWith(Result.failure(IxmeRioCommonError(response.code,errorResult.message)))
                } catch (errorException: Exception) {
                    continuation.resumeWith(Result.failure(IxmeRioCommonError(response.code,response.message,errorException)))
                }
            }
        }?: run{
            continuation.resumeWith(Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR,NullPointerException())))
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // This also runs after the cancel handler cancels the call. Resuming a continuation that
        // is already cancelled has no effect.
        continuation.resumeWith(Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK,e)))
    }

}
