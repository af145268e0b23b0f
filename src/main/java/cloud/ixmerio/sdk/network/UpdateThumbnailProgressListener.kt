/*
 * Logs upload progress as a whole percentage together with the raw byte counts. For example, 512
 * of 2048 bytes written logs 25%.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog

class UpdateThumbnailProgressListener : IxmeRioNetworkMultipartRequestBody.Listener {
    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
        debugIxmeRioLog("upload progress >> ${((bytesWritten.toFloat() / contentLength) * 100).toInt()}% bytesWritten=${bytesWritten}, contentLength=${contentLength}}")
    }
}
