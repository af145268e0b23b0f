/*
 * Sends the SDK's shortform API calls and turns their JSON replies into response objects with
 * Gson. Every public method takes the same path: getBaseShortsUrl checks the access key and builds
 * the base URL from the shorts config, and a path is appended. The non-empty UTM values from
 * IxmeRioCommon become query parameters, and the shared headers in IxmeRioCommonNetwork are copied
 * in. The built Request then runs blocking on the IO dispatcher through a fresh OkHttpClient,
 * whose interceptor puts the request's own method and body back and forces one JSON Content-Type
 * header. The UTM values and shared headers are read at each call, so changes to them apply to the
 * next request.
 */
package cloud.ixmerio.sdk.network

import android.net.Uri
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.network.request.IxmeRioShortformCollectionRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformRelatedRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformFilterResponse
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class IxmeRioShortformServiceImpl : IxmeRioShortformService {
    /**
     * Throws IxmeRioCommonError before reading the config when accessKey is null. For an endpoint
     * E and key K the result is "E/sdk/v1/K/"; because of the trailing slash, callers append paths
     * such as "shortform/collection" with no leading slash, and an endpoint that already ends in a
     * slash gives a double slash.
     */
    private suspend fun getBaseShortsUrl(accessKey: String?): String {
        accessKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)

        val baseSdkUrl = IxmeRioNetwork.getSafeShortsConfig().shortformApiEndpoint
        return "${baseSdkUrl}/sdk/v1/${accessKey}/"
    }

    /**
     * Posts the collection request to shortform/collection; the access key check in
     * getBaseShortsUrl runs first, so a null key throws before any JSON is built.
     */
    override suspend fun collection(
        accessKey: String?,
        request: IxmeRioShortformCollectionRequest?
    ): IxmeRioShortformCollectionResponse {
        // Method is a module enum whose name supplies the HTTP verb string passed to
        // Request.Builder.method.
        val method = IxmeRioNetworkModule.Method.POST
        val baseUrl = getBaseShortsUrl(accessKey)
        val url = "${baseUrl}shortform/collection"
        val header = mutableMapOf<String, String>()
        // Gson serializes the request's fields to JSON; the media type string is well formed, so
        // toMediaTypeOrNull gives a non-null type here.
        val body = request?.let {
            Gson().toJson(it).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        // UTM parameters are only appended when they are set
        val uriBuilder = Uri.parse(url).buildUpon()
        // isNullOrEmpty drops both unset and empty-string values; appendQueryParameter
        // percent-encodes keys and values, so a value containing spaces or ampersands stays one
        // parameter.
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

        // Shared headers from IxmeRioCommonNetwork are put over the empty local map, so they win
        // on any key clash.
        val httpRequest = Request.Builder()
            .url(uriBuilder.build().toString())
            .headers(header.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
            .method(method.name, body)
            .build()

        // execute() blocks, so the call runs on the IO dispatcher; a new OkHttpClient is built for
        // every call. use() closes the response after the body is read. HTTP error statuses and a
        // null or empty body throw IOException instead of returning parsed data.
        return withContext(Dispatchers.IO) {
            // The interceptor is handed this same httpRequest, so the method and body it restores
            // are the ones built above.
            OkHttpClient.Builder()
                .addInterceptor(IxmeRioShortformCollectionInterceptor(httpRequest))
                .build()
                .newCall(httpRequest)
                .execute()
                .use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected HTTP status ${response.code}")
                    // string() reads the whole body into memory; Gson returns null for a null or
                    // empty string, which the elvis turns into IOException, while malformed JSON
                    // throws Gson's JsonSyntaxException instead.
                    Gson().fromJson(response.body?.string(), IxmeRioShortformCollectionResponse::class.java)
                        ?: throw IOException("Empty response body")
                }
        }
    }

    /**
     * Fetches the video edit filters with a GET that has no body; apart from the path and the
     * response type it follows the same steps as collection.
     */
    override suspend fun filters(accessKey: String?): IxmeRioShortformFilterResponse {
        val method = IxmeRioNetworkModule.Method.GET
        val baseUrl = getBaseShortsUrl(accessKey)
        val url = "${baseUrl}video/edit/filters"
        val header = mutableMapOf<String, String>()

        val uriBuilder = Uri.parse(url).buildUpon()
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

        // Passing null as the body is needed for GET, since OkHttp rejects a request body on that
        // method.
        val httpRequest = Request.Builder()
            .url(uriBuilder.build().toString())
            .headers(header.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
            .method(method.name, null)
            .build()

        // The inline interceptor does the same as IxmeRioShortformCollectionInterceptor: it
        // re-applies GET with a null body and sets the JSON Content-Type even though nothing is
        // sent.
        return withContext(Dispatchers.IO) {
            OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                    chain.proceed(
                        requestBuilder
                            .method(httpRequest.method, httpRequest.body)
                            .header("Content-Type", "application/json;charset=UTF-8")
                            .build()
                    )
                })
                .build()
                .newCall(httpRequest)
                .execute()
                .use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected HTTP status ${response.code}")
                    Gson().fromJson(response.body?.string(), IxmeRioShortformFilterResponse::class.java)
                        ?: throw IOException("Empty response body")
                }
        }
    }

    /**
     * Looks up shortforms by id through GET shortform/ids and parses the reply as a collection
     * response.
     */
    override suspend fun get(
        accessKey: String?,
        ids: List<String>
    ): IxmeRioShortformCollectionResponse {
        val method = IxmeRioNetworkModule.Method.GET
        val baseUrl = getBaseShortsUrl(accessKey)
        val url = "${baseUrl}shortform/ids"
        // Empty ids are dropped before joining, so ["a", "", "b"] becomes "a,b"; an empty or
        // all-empty list still sends ids with an empty value. keepEmpty is sent as the string
        // "true" through toString.
        val params = mapOf(
            "ids" to ids.filter { it.isNotEmpty() }.joinToString(","),
            "keepEmpty" to true,
        )
        val header = mutableMapOf<String, String>()

        val uriBuilder = Uri.parse(url).buildUpon()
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
        // These are appended after the UTM parameters, in the map's insertion order;
        // appendQueryParameter encodes each comma in the joined ids as %2C.
        params.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value.toString())
        }

        val httpRequest = Request.Builder()
            .url(uriBuilder.build().toString())
            .headers(header.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
            .method(method.name, null)
            .build()

        // Same blocking call and inline interceptor as filters; the GET carries no body.
        return withContext(Dispatchers.IO) {
            OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                    chain.proceed(
                        requestBuilder
                            .method(httpRequest.method, httpRequest.body)
                            .header("Content-Type", "application/json;charset=UTF-8")
                            .build()
                    )
                })
                .build()
                .newCall(httpRequest)
                .execute()
                .use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected HTTP status ${response.code}")
                    Gson().fromJson(response.body?.string(), IxmeRioShortformCollectionResponse::class.java)
                        ?: throw IOException("Empty response body")
                }
        }
    }

    /**
     * Posts the related request to shortform/related and parses the reply with the same collection
     * response type that collection and get use.
     */
    override suspend fun related(
        accessKey: String?,
        request: IxmeRioShortformRelatedRequest?
    ): IxmeRioShortformCollectionResponse {
        val method = IxmeRioNetworkModule.Method.POST
        val baseUrl = getBaseShortsUrl(accessKey)
        val url = "${baseUrl}shortform/related"
        val header = mutableMapOf<String, String>()
        val body = request?.let {
            Gson().toJson(it).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        val uriBuilder = Uri.parse(url).buildUpon()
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

        // The body and the shared headers go into this one Request, which both the client call and
        // the interceptor read.
        val httpRequest = Request.Builder()
            .url(uriBuilder.build().toString())
            .headers(header.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
            .method(method.name, body)
            .build()

        // Same blocking pattern as collection; the inline interceptor behaves like
        // IxmeRioShortformCollectionInterceptor.
        return withContext(Dispatchers.IO) {
            OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                    chain.proceed(
                        requestBuilder
                            .method(httpRequest.method, httpRequest.body)
                            .header("Content-Type", "application/json;charset=UTF-8")
                            .build()
                    )
                })
                .build()
                .newCall(httpRequest)
                .execute()
                .use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected HTTP status ${response.code}")
                    Gson().fromJson(response.body?.string(), IxmeRioShortformCollectionResponse::class.java)
                        ?: throw IOException("Empty response body")
                }
        }
    }
}
