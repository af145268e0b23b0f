/*
 * Builds and sends the SDK's shortform HTTP calls: a multipart video upload, an
 * upload-availability check, shortform creation and a thumbnail update. Each public method builds
 * an OkHttp Request the same way. It resolves an endpoint, appends the UTM values stored in
 * IxmeRioCommon, attaches the shared headers from IxmeRioCommonNetwork, and then runs a call
 * object with that request on Dispatchers.IO. The availability, create and thumbnail methods
 * derive their endpoint from the configured shortform API endpoint plus an access key, while
 * upload uses the endpoint it is handed. Multipart bodies are wrapped so that write progress
 * becomes percentages for the caller's Listener, and init reports 0 to that listener.
 */
package cloud.ixmerio.sdk.network

import android.net.Uri

import androidx.annotation.Keep

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonNetwork
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.network.request.IxmeRioShortformUploadRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadAvailabilityData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadResult

import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Keep
class IxmeRioUploaderServiceImpl(
    private val listener : Listener,
) : IxmeRioUploaderService {

    /**
     * Receives upload progress as an integer percentage: init sends 0, and each progress callback
     * from the upload body sends the truncated share of bytes written.
     */
    @Keep
    interface Listener {
        fun onProgress(percent: Int)
    }

    /**
     * Builds the versioned base URL with a trailing slash so callers can append relative paths;
     * for an endpoint E and key K it yields E/sdk/v1/K/. A null key throws IxmeRioCommonError with
     * NOT_INITIALIZED_ACCESS_KEY before any request is built.
     */
    private suspend fun getBaseShortsUrl(accessKey: String?): String {
        return accessKey?.let {
            "${IxmeRioNetwork.getSafeShortsConfig().shortformApiEndpoint}/sdk/v1/$it/"
        } ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
    }

    private val configService = IxmeRioConfigServiceImpl()

    private val uploadProgressListener = object : IxmeRioNetworkMultipartRequestBody.Listener{
        override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
            // Float division is truncated toward zero: 512 written of 2048 gives 25, and 2047 of
            // 2048 gives 99, so 100 appears only once the whole length is written. With both
            // values 0, 0f/0f is NaN, and toInt turns that into 0.
            val progressPercent : Int = ((bytesWritten.toFloat()/contentLength.toFloat()) * 100).toInt()

            debugIxmeRioLog("upload progress >> ${progressPercent}% " +
                    "bytesWritten=$bytesWritten, contentLength=$contentLength}"
            )

            listener.onProgress(percent = progressPercent)
        }
    }

    /**
     * Posts to uploadEndpoint as given, so unlike the other calls it needs no access key. The
     * thumbnail goes in the image part and the video in the video part, together with the session
     * secret and the dimensions and duration as decimal strings.
     */
    override suspend fun upload(
        uploadEndpoint: String,
        sessionSecret: String,
        videoPath: String,
        thumbnailPath: String,
        videoWidth: Int,
        videoHeight: Int,
        videoDuration: Long
    ): IxmeRioUploadResult {
        val thumbnailFile = File(thumbnailPath)
        val videoFile = File(videoPath)

        // asRequestBody reads the files only when the body is written, so a missing or unreadable
        // path shows up during the call, not while the body is built.
        fun createMultipartBody() = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("sessionSecret", sessionSecret)
            .addFormDataPart("image", thumbnailFile.name, thumbnailFile.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            .addFormDataPart("video", videoFile.name, videoFile.asRequestBody("video/mp4".toMediaTypeOrNull()))
            .addFormDataPart("videoWidth", "$videoWidth")
            .addFormDataPart("videoHeight", "$videoHeight")
            .addFormDataPart("videoDuration", "$videoDuration")
            .build()

        // Wrapping the multipart body routes its write progress to uploadProgressListener, which
        // forwards percentages to listener.
        val multipartBody = IxmeRioNetworkMultipartRequestBody(
            requestBody = createMultipartBody(),
            listener = uploadProgressListener,
        )

        val headers = emptyMap<String, String>()
        val method = IxmeRioNetworkModule.Method.POST
        // Append the shared UTM tracking parameters when they are set
        val url: String = Uri.parse(uploadEndpoint).buildUpon().apply {
            // Each UTM value is added only when it is non-null and non-empty, always in the order
            // source, medium, campaign, content; Uri.Builder encodes the values.
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
            }
        }.build().toString()
        val requestBuilder = Request.Builder().url(url)
        // The local map starts empty, so the request carries exactly the entries of
        // IxmeRioCommonNetwork.header.
        requestBuilder.headers(headers.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
        val request = requestBuilder.method(method.name, multipartBody).build()

        // UploadCall(request) is the block run under Dispatchers.IO, so the network work leaves
        // the caller's dispatcher and its result is returned here.
        return withContext(
            Dispatchers.IO,
            UploadCall(request)
        )
    }

    /**
     * Only reports 0% to the listener; it sets up no other state.
     */
    override fun init() {
        listener.onProgress(percent = 0)
    }

    override suspend fun checkForUploadAvailability(): IxmeRioUploadAvailabilityData {
        val method = IxmeRioNetworkModule.Method.GET
        // With the base URL E/sdk/v1/K/ this resolves to E/sdk/v1/K/shortform/uploadable, queried
        // with GET and no body.
        val endpoint = getBaseShortsUrl(accessKey = IxmeRioCommon.accessKey) + "shortform/uploadable"
        val headers = emptyMap<String, String>()
        // Append the shared UTM tracking parameters when they are set
        val url: String = Uri.parse(endpoint).buildUpon().apply {
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
            }
        }.build().toString()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.headers(headers.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
        val request = requestBuilder.method(method.name, null).build()

        return withContext(
            Dispatchers.IO,
            UploadAvailabilityCall(request)
        )
    }

    /**
     * POSTs data as JSON to E/sdk/v1/K/shortform, reading the key from IxmeRioCommon.accessKey,
     * and returns whatever CreateShortFormCall yields.
     */
    override suspend fun createShortForm(data: IxmeRioShortformUploadRequest): IxmeRioShortformData {
        val method = IxmeRioNetworkModule.Method.POST
        val endpoint = getBaseShortsUrl(accessKey = IxmeRioCommon.accessKey) + "shortform"
        val headers = emptyMap<String, String>()
        // Gson turns data into the JSON body, which is sent with an application/json UTF-8 media
        // type.
        val body: RequestBody? = if (data != null) {
            Gson().toJson(data).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        } else {
            null
        }
        // Append the shared UTM tracking parameters when they are set
        val url: String = Uri.parse(endpoint).buildUpon().apply {
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
            }
        }.build().toString()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.headers(headers.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
        val request = requestBuilder.method(method.name, body).build()

        return withContext(
            Dispatchers.IO,
            CreateShortFormCall(request)
        )
    }

    /**
     * Takes the access key explicitly, unlike the other calls that read IxmeRioCommon.accessKey.
     * A null key throws before any network work.
     */
    override suspend fun updateThumbnail(
        accessKey: String?,
        thumbnailFile: File,
        shortsId: String,
    ): IxmeRioShortformData? {
        // The single form part is named file, and its progress goes to a fresh
        // UpdateThumbnailProgressListener rather than to uploadProgressListener.
        val multipartBody = IxmeRioNetworkMultipartRequestBody(
            requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", thumbnailFile.name, thumbnailFile.asRequestBody("image/jpeg".toMediaTypeOrNull()))
                .build(),
            listener = UpdateThumbnailProgressListener()
        )

        // shortsId is placed into the path as is, giving
        // E/sdk/v1/K/shortform/<shortsId>/thumbnail; a null key throws here even though the body
        // is already built.
        val endpoint = getBaseShortsUrl(accessKey = accessKey) + "shortform/${shortsId}/thumbnail"
        val headers = emptyMap<String, String>()
        val method = IxmeRioNetworkModule.Method.POST
        // Append the shared UTM tracking parameters when they are set
        val url: String = Uri.parse(endpoint).buildUpon().apply {
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
            }
        }.build().toString()
        val requestBuilder = Request.Builder().url(url)
        requestBuilder.headers(headers.toMutableMap().apply { putAll(IxmeRioCommonNetwork.header) }.toHeaders())
        val request = requestBuilder.method(method.name, multipartBody).build()

        return withContext(
            Dispatchers.IO,
            UpdateThumbnailCall(request)
        )
    }
}
