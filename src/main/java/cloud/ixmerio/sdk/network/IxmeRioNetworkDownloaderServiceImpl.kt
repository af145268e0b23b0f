package cloud.ixmerio.sdk.network

import android.content.Context
import androidx.core.net.toUri
import cloud.ixmerio.sdk.common.IxmeRioCommon
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

class IxmeRioNetworkDownloaderServiceImpl : IxmeRioNetworkDownloaderService {
    override suspend fun download(
        path: String,
        savedFile: File?,
    ): File {
        val request = run {
            val requestBuilder = Request.Builder()
            val urlBuilder = path.toUri().buildUpon()

            // Each UTM parameter is only considered when its value is set; the helper may still
            // decide whether to append it.
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                IxmeRioCommon.appendUtmSourceParamIfCondition(urlBuilder, "utm_source")
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                IxmeRioCommon.appendUtmMediumParamIfCondition(urlBuilder, "utm_medium")
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                IxmeRioCommon.appendUtmCampaignParamIfCondition(urlBuilder, "utm_campaign")
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                IxmeRioCommon.appendUtmContentParamIfCondition(urlBuilder, "utm_content")
            }

            val apiParameters =
                urlBuilder.build()

            requestBuilder.url(apiParameters.toString())
                .method( "GET" , null)
                .build()
        }

        // This cast throws if no context has been stored in IxmeRioCommon yet.
        val context = IxmeRioCommon.atomicContext.get() as Context
        val cacheDirectory = with(IxmeRioCommon) { context.getCacheDirectory() }
        // Without a last path segment, the current time in milliseconds becomes the file name, for
        // example "1700000000000". Files with the same last segment overwrite each other.
        val cacheFile = savedFile ?: File(
            cacheDirectory.absolutePath,
            (path.toUri()).lastPathSegment ?: System.currentTimeMillis().toString()
        )
        // The HTTP call and the file write run inside this coroutine context element off the
        // caller's thread.
        return withContext(Dispatchers.Default, IxmeRioNetworkModuleDownloadResultClosure2(request, cacheFile))
    }
}
