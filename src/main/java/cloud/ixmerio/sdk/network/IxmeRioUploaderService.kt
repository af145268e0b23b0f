/*
 * Contract for short-form uploads. It covers checking whether uploading is available, uploading a
 * video and its thumbnail with an endpoint, session secret, size and duration, creating the
 * short-form record, and replacing a thumbnail by id. Only updateThumbnail may return null, and
 * init is the one call that does not suspend.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.request.IxmeRioShortformUploadRequest
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadAvailabilityData
import cloud.ixmerio.sdk.network.response.IxmeRioUploadResult
import java.io.File

/** Uploads short-form videos and their thumbnails. */
interface IxmeRioUploaderService {
    fun init()
    suspend fun upload(
        uploadEndpoint: String,
        sessionSecret: String,
        videoPath: String,
        thumbnailPath: String,
        videoWidth: Int,
        videoHeight: Int,
        videoDuration: Long
    ): IxmeRioUploadResult
    suspend fun checkForUploadAvailability(): IxmeRioUploadAvailabilityData
    suspend fun createShortForm(data: IxmeRioShortformUploadRequest): IxmeRioShortformData
    suspend fun updateThumbnail(accessKey: String?, thumbnailFile: File, shortsId: String): IxmeRioShortformData?
}
