package cloud.ixmerio.sdk.shorts

import android.view.View
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig

/**
 * What IxmeRioShortform.showPreview shows: the related query (the fields it inherits) and the
 * popup's options; an option left null takes the server's shortform setting. Its options are
 * not parcelled.
 */
@Keep
class IxmeRioShortformPreviewData : IxmeRioShortformRelatedData() {
    /**
     * Every option here is nullable so that null can mean the server's value; set one only to
     * override it.
     */
    @JvmField var maxCount: Int? = null
    @JvmField var width: Int? = null
    @JvmField var height: Int? = null
    @JvmField var marginTop: Int? = null
    @JvmField var marginBottom: Int? = null
    @JvmField var marginLeft: Int? = null
    @JvmField var marginRight: Int? = null
    @JvmField var radius: Float? = null
    @JvmField var isAutoClosed: Boolean? = null
    @JvmField var canTransition: Boolean? = null
    @JvmField var canVibrated: Boolean? = null
    @JvmField var useCloseButton: Boolean? = null
    @JvmField var enabledSwipeOut: Boolean? = null
    @JvmField var position: IxmeRioPreviewPositionConfig? = null
    @JvmField var isEnabledVolumeKey: Boolean? = null
    @JvmField var useCustomAction: Boolean? = null
    @JvmField var onClickListener: View.OnClickListener? = null

    /**
     * The related query alone, as the detail screen opened from the preview loads it.
     */
    internal fun toRelated(): IxmeRioShortformRelatedData =
        IxmeRioShortformRelatedData(shortsId, productId, customerProductId, name, skus, url, tags, tagSearchOperator, brands, shuffle, isMuted, referrer)
            .also { it.handler = handler }
}
