/*
 * Central HTTP helper. It builds OkHttp requests, runs them as blocking calls on
 * Dispatchers.Default, and parses JSON responses with Gson into the reified type T. call
 * serializes a body object to JSON and multipartCall passes a ready body; both go through
 * internalCall, which adds query parameters and merged headers before internalResult runs the
 * request. configInitializedSetting sends a plain GET straight to internalResult. download and
 * downloadResult write the response bytes to a file. Any non-2xx response throws
 * IllegalArgumentException from require.
 */
package cloud.ixmerio.sdk.network

import android.content.Context
import android.net.Uri
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.network.response.IxmeRioErrorResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal object IxmeRioNetworkModule {

    enum class Method {
        GET, POST, PUT, DELETE
    }


    internal suspend inline fun <reified T> call(
        method: Method,
        endPoint: String,
        requestBodyData: Any? = null,
        queries: Map<String, Any>? = null,
        headers: Map<String, String> = mapOf()
    ): T {

        // A null requestBodyData gives a null body, which the GET and DELETE calls expect.
        // Otherwise the object is serialized with a new Gson and sent as UTF-8 JSON.
        val body = requestBodyData?.let { value ->
            val json = Gson().toJson(value)
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        return internalCall(
            endpoint = endPoint,
            method = method,
            body = body,
            queries = queries,
            headers = headers
        )
    }

    internal suspend inline fun <reified T> configInitializedSetting(
        clientId: String,
        apiKey: String,
    ): T {

        // clientId and apiKey are interpolated into the path. No UTM parameters or
        // IxmeRioCommonNetwork headers are added on this route.
        val request = Request.Builder()
            .url(Uri.parse("https://config.vendor.example/$clientId/$apiKey").buildUpon().build().toString())
            .get()
            .build()

        return internalResult(request)
    }

    suspend inline fun <reified T> multipartCall(
        endPoint: String,
        body: RequestBody,
        queries: Map<String, Any>? = null,
        headers: Map<String, String> = mapOf()
    ): T {
        return internalCall(
            endpoint = endPoint,
            method = Method.POST,
            body = body,
            queries = queries,
            headers = headers,
        )
    }

    private suspend inline fun <reified T> internalCall(
        endpoint: String,
        method: Method,
        body: RequestBody?,
        queries: Map<String, Any>? = null,
        headers: Map<String, String> = mapOf()
    ): T {
        val request = Request.Builder()


        // Each UTM value is added only when it is non-null and non-empty, and the UTM values come
        // before the caller's queries. For example, utmSource "app" and queries mapOf("page" to 2)
        // append "?utm_source=app&page=2".
        val url = Uri.parse(endpoint).buildUpon().run {
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                IxmeRioCommon.utmSource?.let { appendQueryParameter("utm_source", it) }
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                IxmeRioCommon.utmMedium?.let {
                    appendQueryParameter("utm_medium", it)
                }
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                IxmeRioCommon.utmCampaign?.let {
                    appendQueryParameter("utm_campaign", it)
                }
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                IxmeRioCommon.utmContent?.let {
                    appendQueryParameter("utm_content", it)
                }
            }
            queries?.forEach {
                // Entries whose value is null are skipped. All other values are written with
                // toString.
                it.value?.let { value ->
                    appendQueryParameter(it.key, value.toString())
                }
            }
            this.build().toString()
        }


        val requestWithUrl =
            request.url(url)
                .headers(headers.toMutableMap().also {
                    // The common headers are added after the caller's headers, so a common header
                    // with the same name replaces the caller's value.
                    it.putAll(IxmeRioCommonNetwork.header)
                }.toHeaders())
                .method(method.name, body)
                .build()

        return internalResult(requestWithUrl)
    }


    private suspend inline fun <reified T> internalResult(
        request: Request,
    ): T = withContext(Dispatchers.Default) {

        // A new client is built for each call, with an interceptor made from the same request.
        // execute blocks the Default worker thread until the response arrives.
        OkHttpClient.Builder()
            .addInterceptor(IxmeRioNetworkModuleJsonHeaderInterceptor(request))
            .build()
            .newCall(request).execute().run {

                // On a non-2xx status, require throws IllegalArgumentException whose message is
                // the parsed IxmeRioError, or "null" if the body was empty.
                require(this.isSuccessful) {
                    // The error body is read only on this failure path, because a response body
                    // can be read just once.
                    Gson().fromJson(
                        this@run.body?.string(), IxmeRioErrorResponse::class.java
                    )
                }

                // The anonymous TypeToken takes the reified T with its type arguments, so a type
                // such as List<Foo> is parsed with Foo elements.
                Gson().fromJson<T>(this.body?.string(), object : TypeToken<T>() {}.type)
            }
    }


    suspend inline fun download(
        endpoint: String,
        savedFile: File? = null,
        queries: Map<String, Any>? = null,
        headers: Map<String, String> = mapOf()
    ): File {

        val request = Request.Builder()
        // The query is built the same way as in internalCall, but no headers are set on this
        // request.
        val url = Uri.parse(endpoint).buildUpon().run {
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                IxmeRioCommon.utmSource?.let {
                    appendQueryParameter("utm_source", it)
                }
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                IxmeRioCommon.utmMedium?.let {
                    appendQueryParameter("utm_medium", it)
                }
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                IxmeRioCommon.utmCampaign?.let {
                    appendQueryParameter("utm_campaign", it)
                }
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                IxmeRioCommon.utmContent?.let {
                    appendQueryParameter("utm_content", it)
                }
            }
            queries?.forEach {
                it.value?.let { value ->
                    appendQueryParameter(it.key, value.toString())
                }
            }
            this.build().toString()
        }


        val requestWithUrl = request
            .url(url)
            .method(Method.GET.name, null)
            .build()


        // The file name comes from the endpoint without the added queries. It falls back to the
        // current time in milliseconds when the endpoint has no path segment.
        val fileName = Uri.parse(endpoint).lastPathSegment
        val sdkCacheDir = IxmeRioCommon.getCacheDirectory(IxmeRioCommon.atomicContext.get() as Context)

        val targetFile = savedFile ?: File(sdkCacheDir.absolutePath, fileName ?: System.currentTimeMillis().toString())

        return downloadResult(requestWithUrl, targetFile)
    }


    private suspend inline fun downloadResult(
        request: Request,
        saveFile: File
    ) = withContext(Dispatchers.Default) {

        // This client is a plain OkHttpClient with no interceptor, unlike the one in
        // internalResult.
        OkHttpClient().newCall(request).execute().run {

            require(this.isSuccessful) {
                Gson().fromJson(
                    this@run.body?.string(), IxmeRioErrorResponse::class.java
                )
            }

            // A missing file is created. An existing file is accepted only when it can be written
            // to. In every other case the require below throws with the file path.
            val referencedFileCreationSuccess = if (saveFile.exists().not()) {
                saveFile.createNewFile()
            }else if (saveFile.canWrite()) {
                true
            } else {
                false
            }

            require(referencedFileCreationSuccess) {
                "create new file or search file is error. path = ${saveFile.absolutePath}"
            }

            // outputStream truncates the file, so its old content is replaced. bytes() loads the
            // whole body into memory before writing it.
            if (this@run.body != null){
                saveFile.outputStream().use {
                    it.write( this@run.body!!.bytes())
                }
            }
        }
        // The file is returned even when the response had no body, in which case it keeps whatever
        // state the checks above left it in.
        saveFile

    }

}
