/*
 * Sends three kinds of event POST requests: conversions go to the campaign's conversion tracking
 * host, and player and shortform event traces go to its event trace host. Each method reads the
 * access key and host config from shared state in IxmeRioCommon and IxmeRioNetwork, builds a
 * versioned path holding the key, appends whichever UTM values are set, copies the common headers
 * and serializes the request to JSON. It then switches to Dispatchers.IO with a call element
 * wrapping the built request. When the access key or the host is null, a method returns without
 * sending anything and without an error.
 */
package cloud.ixmerio.sdk.network

import android.net.Uri
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.network.request.IxmeRioEventRequest
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class IxmeRioEventServiceImpl : IxmeRioEventService {

    /**
     * For host H and key K the URL becomes H/v2/K/conversion/event plus any UTM query.
     */
    @Throws(IxmeRioCommonError::class)
    override suspend fun conversion(request: IxmeRioEventRequest) {
        val accessKey = IxmeRioCommon.accessKey
        // A null access key ends the call quietly; nothing is built, sent or thrown.
        if(accessKey != null) {
            val hostConfig = IxmeRioNetwork.getSafeHostConfig()
            val trackingHost = hostConfig.campaign?.conversionTrackingHost
            // A missing campaign or conversion tracking host also skips the send, and the caller
            // gets the same Unit return as after a send.
            trackingHost?.let { trackingHost ->
                val method = IxmeRioNetworkModule.Method.POST
                val endpoint = "${trackingHost}/v2/${accessKey}/conversion/event"
                val headers = emptyMap<String, String>()
                val body = request?.let {
                    // The body is the Gson JSON of the whole request, sent with a UTF-8 JSON media
                    // type.
                    Gson().toJson(it).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                }
                val requestBuilder = Request.Builder()
                val uriBuilder = Uri.parse(endpoint).buildUpon()
                // UTM parameters are only appended when they are set
                if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                    // isNullOrEmpty skips both null and empty values, and the four are appended in
                    // a fixed order: with only source a and content b set, the query is
                    // ?utm_source=a&utm_content=b. Uri.Builder percent-encodes each value.
                    uriBuilder.appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
                }
                if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
                }
                if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
                }
                if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
                }
                requestBuilder.url(uriBuilder.build().toString())
                requestBuilder.headers(
                    headers.toMutableMap().apply {
                        // Common headers are merged into an empty map, so every header comes from
                        // IxmeRioCommonNetwork.header.
                        putAll(IxmeRioCommonNetwork.header)
                    }.toHeaders()
                )
                // method.name yields POST as the verb; OkHttp rejects a POST without a body, and
                // the body built above is passed here.
                val httpRequest = requestBuilder.method(method.name, body).build()
                // The built request reaches the network only through the ConversionCall element
                // added to the Dispatchers.IO context; the trailing block does nothing itself.
                withContext(
                    Dispatchers.IO,
                    ConversionCall(httpRequest)
                )
            }
        }
    }

    /**
     * Follows the same steps as conversion but uses the event trace host, the v2
     * campaign/eventTrace path and PlayerEventTraceCall.
     */
    @Throws(IxmeRioCommonError::class)
    override suspend fun sendPlayerEventTrace(request: IxmeRioPlayerEventTraceRequest) {
        val accessKey = IxmeRioCommon.accessKey
        if (accessKey != null) {
            val hostConfig = IxmeRioNetwork.getSafeHostConfig()
            val eventTraceHost = hostConfig.campaign?.eventTraceHost
            // A missing campaign or event trace host skips the send without an error.
            eventTraceHost?.let { eventTraceHost ->
                val method = IxmeRioNetworkModule.Method.POST
                val endpoint = "${eventTraceHost}/v2/${accessKey}/campaign/eventTrace"
                val headers = emptyMap<String, String>()
                val body = request?.let {
                    Gson().toJson(it).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                }
                val requestBuilder = Request.Builder()
                val uriBuilder = Uri.parse(endpoint).buildUpon()
                // UTM parameters are only appended when they are set
                if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
                }
                if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
                }
                if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
                }
                if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
                }
                requestBuilder.url(uriBuilder.build().toString())
                requestBuilder.headers(
                    headers.toMutableMap().apply {
                        // Headers come only from the common header map; toHeaders then replaces
                        // any headers the builder held.
                        putAll(IxmeRioCommonNetwork.header)
                    }.toHeaders()
                )
                val httpRequest = requestBuilder.method(method.name, body).build()
                // As in conversion, sending is carried by the PlayerEventTraceCall context element
                // on Dispatchers.IO.
                withContext(
                    Dispatchers.IO,
                    PlayerEventTraceCall(httpRequest)
                )
            }
        }
    }

    /**
     * Shares the event trace host with player traces but uses the v1 shortform/eventTrace path and
     * ShortformEventTraceCall.
     */
    @Throws(IxmeRioCommonError::class)
    override suspend fun sendShortformEventTrace(request: IxmeRioShortformEventTraceRequest) {
        val accessKey = IxmeRioCommon.accessKey
        if (accessKey != null) {
            val hostConfig = IxmeRioNetwork.getSafeHostConfig()
            val eventTraceHost = hostConfig.campaign?.eventTraceHost
            eventTraceHost?.let { eventTraceHost ->
                val method = IxmeRioNetworkModule.Method.POST
                // With host H and key K this becomes H/v1/K/shortform/eventTrace before UTM values
                // are added.
                val endpoint = "${eventTraceHost}/v1/${accessKey}/shortform/eventTrace"
                val headers = emptyMap<String, String>()
                val body = request?.let {
                    Gson().toJson(it).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                }
                val requestBuilder = Request.Builder()
                val uriBuilder = Uri.parse(endpoint).buildUpon()
                // UTM parameters are only appended when they are set
                if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
                }
                if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
                }
                if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
                }
                if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                    uriBuilder.appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
                }
                requestBuilder.url(uriBuilder.build().toString())
                requestBuilder.headers(
                    headers.toMutableMap().apply {
                        putAll(IxmeRioCommonNetwork.header)
                    }.toHeaders()
                )
                val httpRequest = requestBuilder.method(method.name, body).build()
                // Runs on Dispatchers.IO with ShortformEventTraceCall as the extra context
                // element.
                withContext(
                    Dispatchers.IO,
                    ShortformEventTraceCall(httpRequest)
                )
            }
        }
    }
}
