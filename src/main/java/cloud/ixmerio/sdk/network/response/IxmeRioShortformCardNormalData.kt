/*
 * Typed view of a hosted-video card, built by IxmeRioShortformCardData.toNormal.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardNormalData(
    val clips: List<IxmeRioShortformClip>?,
    val duration: Long,
    val previewVideoUrl: String?,
    private val screenshotUrl: String?,
    private val specifiedScreenshotUrl: String?,
    val source: String?,
    val videoId: String?,
    val videoUrl: String?,
    val originVideoUrl: String?,
    val width: Int,
    val height: Int,
    val convertStatus: IxmeRioShortformConvertStatus?
) {
    /**
     * Uses specifiedScreenshotUrl only when screenshotUrl is null, so an empty screenshotUrl still
     * wins.
     */
    val poster: String?
        get() = screenshotUrl ?: specifiedScreenshotUrl

    /**
     * A null convertStatus gives false.
     */
    fun isComplete() = this.convertStatus == IxmeRioShortformConvertStatus.COMPLETE
}
