package cloud.ixmerio.sdk

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Keep

import cloud.ixmerio.sdk.IxmeRioPreview.OnBrandListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnCampaignListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnCloseListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnInitializeListener
import cloud.ixmerio.sdk.IxmeRioPreview.OnRenderedFirstFrameListener
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.common.extension.toDp

/**
 * A data class representing the configuration data for IxmeRioPreview.
 *
 * @property activity The current activity.
 * @property accessKey The access key.
 * @property campaignKey The campaign key.
 * @property referrer The referrer.
 * @property onInitializeListener Listener for initialization.
 * @property onCampaignListener Listener for campaign events.
 * @property onBrandListener Listener for brand events.
 * @property onRenderedFirstFrameListener Listener for when the first frame is rendered.
 * @property canVibrated Controls whether the device should vibrate.
 * @property isEnabledVolumeKey Controls whether the volume keys are enabled.
 * @property canTransition Controls whether the preview can be transitioned.
 * @property resolutionType Preview resolution type.
 * @property onCloseListener Listener of close callback.
 * @property useCloseButton Whether a close button is used.
 * @property useCustomAction Whether a custom action is used.
 * @property onClickListener Listener of click callback.
 * @property isPostCampaignImageVisible Controls whether a campaign background image is displayed in the [IxmeRioPreview] view.
 */
@Keep
data class IxmeRioPreviewData(
    @Deprecated("To be deleted.")
    val activity: Activity?,
    @Deprecated("To be deleted.")
    private val accessKey: String,
    val campaignKey: String,
) {

    /**
     * Fails with a NullPointerException when IxmeRioCommon.accessKey has not been set yet.
     */
    constructor(
        activity: Activity?,
        campaignKey: String
    ) : this(activity, IxmeRioCommon.accessKey!!, campaignKey)

    /**
     * Same as above but with no activity; also requires IxmeRioCommon.accessKey to be set.
     */
    constructor(
        campaignKey: String
    ) : this(null, IxmeRioCommon.accessKey!!, campaignKey)


    /**
     * Read on every access, so layout getters follow whatever context IxmeRioCommon currently
     * holds.
     */
    private val context get() = IxmeRioCommon.atomicContext.get() as Context?

    var referrer: String? = null
    var onInitializeListener: OnInitializeListener? = null
    var onCampaignListener: OnCampaignListener? = null
    var onBrandListener: OnBrandListener? = null
    var onRenderedFirstFrameListener: OnRenderedFirstFrameListener? = null

    /* player layout/action */
    var canVibrated: Boolean = true
    var isEnabledVolumeKey: Boolean = false

    /* view layout */
    var resolutionType: IxmeRioPreviewResolutionType = IxmeRioPreviewResolutionType.PREVIEW

    @set:IntRange(from = 1)
    var width: Int = 0
        get() {
            // Without a context the size is reported as 0 rather than a default.
            val context = context ?: return 0
            // Zero means unset and falls back to 180 converted with toDp, e.g. 180 * 2 = 360 at a
            // density of 2.
            return if (field == 0) 180.toDp(context).toInt()
            else field
        }

    @set:IntRange(from = 1)
    var height: Int = 0
        get() {
            val context = context ?: return 0
            // Same fallback as width: zero means unset.
            return if (field == 0) 180.toDp(context).toInt()
            else field
        }

    @set:IntRange(from = 0)
    var marginTop: Int = -1
        get() {
            val context = context ?: return 0
            // A negative value means unset, so the default is 16 converted with toDp; 0 is kept as
            // an explicit zero margin.
            return if (field < 0) 16.toDp(context).toInt()
            else field
        }

    @set:IntRange(from = 0)
    var marginBottom: Int = -1
        get() {
            val context = context ?: return 0
            // Unset bottom margin falls back to 16 converted with toDp.
            return if (field < 0) 16.toDp(context).toInt()
            else field
        }

    @set:IntRange(from = 0)
    var marginLeft: Int = -1
        get() {
            val context = context ?: return 0
            // Unset left margin falls back to 16 converted with toDp.
            return if (field < 0) 16.toDp(context).toInt()
            else field
        }

    @set:IntRange(from = 0)
    var marginRight: Int = -1
        get() {
            val context = context ?: return 0
            // Unset right margin falls back to 16 converted with toDp.
            return if (field < 0) 16.toDp(context).toInt()
            else field
        }

    @set:FloatRange(from = 0.0)
    var radius: Float = -1f
        get() {
            // Unlike the other getters, the default is cached in the field once computed; without
            // a context it returns the negative unset value.
            if (field < 0) {
                val context = this.context ?: return field
                field = 10.toDp(context)
            }
            return field
        }

    var position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT

    var canTransition: Boolean = true

    var onClickListener: View.OnClickListener? = null
    var useCustomAction: Boolean = false
    var useCloseButton: Boolean = false
    var onCloseListener: OnCloseListener? = null

    /**
     * Determines whether the [IxmeRioPreview] view can be swiped out.
     */
    var enabledSwipeOut: Boolean = true

    /**
     * Determines whether the preview is muted.
     *
     * If set to `true`, the preview is muted.
     * If set to `false`, the preview is unmuted.
     * The default value is `true`.
     */
    var isMuted: Boolean = true

    /**
     * Controls the visibility of the campaign background image in the IxmeRioPreview view.
     *
     * When set to false, the campaign background image will be hidden.
     * By default, it is set to true, meaning the image will be visible.
     */
    var isPostCampaignImageVisible: Boolean = true
}
