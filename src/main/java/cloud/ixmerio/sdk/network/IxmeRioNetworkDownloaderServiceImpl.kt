/*
 * Downloads a URL into a file. It builds a GET request for path with the global UTM query
 * parameters appended, and chooses a target file in the SDK cache directory unless the caller
 * supplies one. IxmeRioNetworkModuleDownloadTask, built from that request and file, runs as the
 * withContext block on Dispatchers.Default and produces the returned File. A context must already
 * be stored in IxmeRioCommon.atomicContext.
 */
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

            // Each UTM parameter is appended only when its value is set.
            if (!IxmeRioCommon.utmSource.isNullOrEmpty()) {
                urlBuilder.appendQueryParameter("utm_source", IxmeRioCommon.utmSource)
            }
            if (!IxmeRioCommon.utmMedium.isNullOrEmpty()) {
                urlBuilder.appendQueryParameter("utm_medium", IxmeRioCommon.utmMedium)
            }
            if (!IxmeRioCommon.utmCampaign.isNullOrEmpty()) {
                urlBuilder.appendQueryParameter("utm_campaign", IxmeRioCommon.utmCampaign)
            }
            if (!IxmeRioCommon.utmContent.isNullOrEmpty()) {
                urlBuilder.appendQueryParameter("utm_content", IxmeRioCommon.utmContent)
            }

            val apiParameters =
                urlBuilder.build()

            requestBuilder.url(apiParameters.toString())
                .method( "GET" , null)
                .build()
        }

        // This cast throws if no context has been stored in IxmeRioCommon yet.
        val context = IxmeRioCommon.atomicContext.get() as Context
        val cacheDirectory = IxmeRioCommon.getCacheDirectory(context)
        val cacheFile = savedFile ?: File(
            cacheDirectory.absolutePath,
            (path.toUri()).lastPathSegment ?: System.currentTimeMillis().toString()
        )
        return withContext(Dispatchers.Default, IxmeRioNetworkModuleDownloadTask(request, cacheFile))
    }
}
