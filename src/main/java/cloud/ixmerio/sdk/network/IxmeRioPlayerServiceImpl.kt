/*
 * Fetches a campaign's live player configuration over HTTP and hands the parsed JSON back to a
 * suspending caller. The live method builds a GET request from the access and campaign keys. It
 * appends any UTM values held in IxmeRioCommon as query parameters and adds the shared headers
 * from IxmeRioCommonNetwork. The OkHttp callback is bridged into the coroutine, so success resumes
 * with the parsed response and each failure path resumes with an IxmeRioCommonError. A guest id
 * header in any reply overwrites guestUid in the shared IxmeRioCommon.auth.
 */
package cloud.ixmerio.sdk.network

import android.net.Uri

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse

import com.google.gson.GsonBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

internal class IxmeRioPlayerServiceImpl : IxmeRioPlayerService {

    override suspend fun live(accessKey: String, campaignKey: String): IxmeRioPlayerLiveResponse {
        val method = IxmeRioNetworkModule.Method.GET
        // The system property "ixmerio.config.url" points the player API at another host (a local server).
        val endPoint = "${System.getProperty("ixmerio.config.url") ?: "https://config.service.example"}/$accessKey/live/$campaignKey.json"
        val attributes = emptyMap<String, String>()
        val request = Request.Builder().run {
            val uriBuilderOrigin = Uri.parse(endPoint).buildUpon()
            // Each UTM parameter is added only when its value is non-null and non-empty, so with
            // only utmSource set to "app" the query is just ?utm_source=app.
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) uriBuilderOrigin.appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) uriBuilderOrigin.appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) uriBuilderOrigin.appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) uriBuilderOrigin.appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
            val uriBuilderOriginString = uriBuilderOrigin.build().toString()
            url(uriBuilderOriginString)
            // The shared headers are copied into the empty attributes map, so the request carries
            // exactly IxmeRioCommonNetwork.header.
            headers(attributes.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
            // GET is sent with a null body, because OkHttp rejects a body on GET.
            method(method.name, null)
            build()
        }
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<IxmeRioPlayerLiveResponse> { continuation ->
                provideOkHttpClient(Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                        .header("Content-Type", "application/json;charset=UTF-8")
                    // The interceptor rebuilds each request with its own method and body and
                    // forces a JSON Content-Type, which replaces any Content-Type taken from the
                    // shared headers.
                    chain.proceed(
                        builder.method(request.method, request.body)
                            .header("Content-Type", "application/json;charset=UTF-8")
                            .build()
                    )
                }).newCall(request).run {
                    // Cancelling the coroutine also cancels the in-flight OkHttp call.
                    continuation.invokeOnCancellation { cancel() }

                    enqueue(object : Callback {
                        override fun onResponse(call: Call, response: Response) {
                            // Keep the guest id sent back by the server
                            response.header("x-sl-guest-uid")?.trim()?.run {
                                // When auth is null the safe call leaves it null, so the guest id
                                // is dropped.
                                IxmeRioCommon.auth = IxmeRioCommon.auth?.copy(guestUid = this)
                            }
                            // use closes the body after it is read. A response with no body
                            // resumes with UNEXPECTED_ERROR.
                            response.body?.use { body ->
                                if (response.isSuccessful) {
                                    try {
                                        // Gson returns null for an empty body. That null is turned
                                        // into an exception here, so it is reported as
                                        // FAILED_JSON_PARSING.
                                        val parsed = GsonBuilder()
                                            .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                            .serializeNulls()
                                            .create()
                                            .fromJson(body.string(), IxmeRioPlayerLiveResponse::class.java)
                                            ?: throw NullPointerException()
                                        continuation.resumeWith(Result.success(parsed))
                                    } catch (e: Exception) {
                                        continuation.resumeWith(Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_JSON_PARSING, e)))
                                    }
                                } else {
                                    try {
                                        val parsed = GsonBuilder()
                                            .registerTypeAdapterFactory(StringNullToEmptyAdapterFactory())
                                            .serializeNulls()
                                            .create()
                                            .fromJson(body.string(), IxmeRioErrorResponse::class.java)
                                        // On a non-2xx status, the server's JSON message is
                                        // surfaced with the HTTP code. An unparseable or empty
                                        // body makes this throw, which falls through to the
                                        // status-line message below.
                                        continuation.resumeWith(Result.failure(IxmeRioCommonError(response.code, parsed.message)))
                                    } catch (e: Exception) {
                                        continuation.resumeWith(Result.failure(IxmeRioCommonError(response.code, response.message, e)))
                                    }
                                }
                            } ?: continuation.resumeWith(Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.UNEXPECTED_ERROR, NullPointerException())))
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            // I/O failures such as connection errors or timeouts are mapped to
                            // FAILED_NETWORK.
                            continuation.resumeWith(Result.failure(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_NETWORK, e)))
                        }
                    })
                }
            }
        }
    }

}
