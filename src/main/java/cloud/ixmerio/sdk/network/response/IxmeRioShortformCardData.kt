/*
 * Models one short-form card whose fields cover both a hosted video and an external YouTube video,
 * with playerType deciding which set applies. Callers check isNormal or isYoutube, then call
 * toNormal or toYoutube to get a typed view holding only that kind's fields. Most fields are
 * private, so outside code reaches them only through those conversions. A null playerType makes
 * both checks false and both conversions return null.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardData(
    val playerType: IxmeRioShortformCardType?,
    private val cardType: String?,
    private val clips: List<IxmeRioShortformClip>?,
    private val duration: Long,
    private val previewVideoUrl: String?,
    private val screenshotUrl: String?,
    private val specifiedScreenshotUrl: String?,
    private val source: String?,
    private val videoId: String?,
    private val videoUrl: String?,
    private val originVideoUrl: String?,
    private val width: Int,
    private val height: Int,
    private val externalVideoUrl: String?,
    private val externalVideoId: String?,
    private val externalVideoThumbnail: String?,
    private val convertStatus: IxmeRioShortformConvertStatus?
) {

    val isNormal: Boolean
        get() = playerType == IxmeRioShortformCardType.NORMAL

    val isYoutube: Boolean
        get() = playerType == IxmeRioShortformCardType.YOUTUBE

    /**
     * Copies both screenshot URLs so the result can choose its poster; cardType and the external
     * fields are dropped.
     */
    fun toNormal(): IxmeRioShortformCardNormalData? {
        if (this.playerType != IxmeRioShortformCardType.NORMAL) return null

        return IxmeRioShortformCardNormalData(
            clips = clips,
            duration = duration,
            previewVideoUrl = previewVideoUrl,
            screenshotUrl = screenshotUrl,
            specifiedScreenshotUrl = specifiedScreenshotUrl,
            source = source,
            videoId = videoId,
            videoUrl = videoUrl,
            originVideoUrl = originVideoUrl,
            width = width,
            height = height,
            convertStatus = convertStatus
        )
    }

    fun toYoutube(): IxmeRioShortformCardYoutubeData? {
        if (this.playerType != IxmeRioShortformCardType.YOUTUBE) return null
        return IxmeRioShortformCardYoutubeData(
            externalVideoUrl = externalVideoUrl,
            externalVideoId = externalVideoId,
            externalVideoThumbnail = externalVideoThumbnail
        )
    }
}
