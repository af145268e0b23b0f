/*
 * A mutable holder for one preview popup's options, together with the activity, access key and
 * shorts list it was built with. Each field keeps the default shown here unless it is set.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.view.View
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

/**
 * A preview popup resolved for showing: the shorts it plays and every option set.
 */
internal class IxmeRioShortformPreviewInternalData(
    val activity: Activity,
    val accessKey: String,
    val data: List<IxmeRioShortformData>?,
) {
    /**
     * Width and height start at 1, not 0.
     */
    var height: Int = 1
    var width: Int = 1
    var marginTop: Int = 0
    var marginBottom: Int = 0
    var marginLeft: Int = 0
    var marginRight: Int = 0
    var radius: Float = 0f
    /**
     * The behaviour toggles default to on, except isEnabledVolumeKey and useCustomAction, which
     * default to off.
     */
    var isAutoClosed: Boolean = true
    var canTransition: Boolean = true
    var canVibrated: Boolean = true
    var useCloseButton: Boolean = true
    var enabledSwipeOut: Boolean = true
    /**
     * A preview starts muted unless this is set to false.
     */
    var isMuted: Boolean = true
    var isEnabledVolumeKey: Boolean = false
    var useCustomAction: Boolean = false
    var relatedData: IxmeRioShortformRelatedData? = null
    var isNativeEventTrace: Boolean = false
    var position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT
    var parentSrn: String? = null
    var referrer: String? = null
    var handler: IxmeRioShortformHandler? = null
    var onClickListener: View.OnClickListener? = null
}
