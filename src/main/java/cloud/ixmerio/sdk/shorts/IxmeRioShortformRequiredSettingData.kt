package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator

/**
 * The query filters a shortform list is loaded with; each may be null (no filter).
 */
@Keep
open class IxmeRioShortformRequiredSettingData(
    open val shortsCollectionId: String?,
    open val tags: List<String>?,
    open val tagSearchOperator: IxmeRioShortformTagSearchOperator?,
    open val brands: List<String>?,
    open val skus: List<String>?
) {
    // The detail screen's landing data: these filters with the short to open first.
    fun toLadingData(shortsId: String?, sessionId: String?, playAudio: Boolean) =
        IxmeRioShortformRequiredLandingData(sessionId, shortsId, !playAudio, shortsCollectionId, tags, tagSearchOperator, brands, skus)
}
