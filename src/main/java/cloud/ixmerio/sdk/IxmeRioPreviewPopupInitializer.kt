/*
 * Sets up a preview once its popup window exists. It marks the preview attached, copies the
 * display settings from the data, starts playback, and sets the global status to InAppPIP. It then
 * wires the preview's callbacks through to the listeners held in the data. The dimension-ratio
 * listener receives the popup window, so later ratio reports can resize and move it.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon

/**
 * @suppress
 */
internal class IxmeRioPreviewPopupInitializer(private val preview: IxmeRioPreview?, private val data: IxmeRioPreviewData, private val activity: Activity): (PopupWindow?) -> Unit  {
    override fun invoke(popupWindow: PopupWindow?) {
        preview?.onPreviewAttachedToWindow()
        preview?.apply {
            useCloseButton(data.useCloseButton)
            setRadius(data.radius)
            isMuted = data.isMuted
            isEnabledVolumeKey = data.isEnabledVolumeKey
            setResolutionType(data.resolutionType)
            setPostCampaignImageVisible(data.isPostCampaignImageVisible)
            // If no access key is set, the return exits invoke. The settings above are already
            // applied, but the status, lifecycle observer and listeners below are never set.
            this.start(IxmeRioCommon.accessKey ?: return, data.campaignKey, data.referrer)
            IxmeRio.setStatus(IxmeRio.Status.InAppPIP)
            // The lifecycle observer is only attached when the preview's context is a
            // LifecycleOwner.
            if (this.context is LifecycleOwner) setLifecycleObserver(this.context as LifecycleOwner)
            setOnCampaignListener { campaign -> data.onCampaignListener?.invoke(campaign) }
            setOnBrandListener { brand -> data.onBrandListener?.invoke(brand) }
            setOnInitializeListener { initializedPreview -> data.onInitializeListener?.onInit(initializedPreview) }
            setOnRenderedFirstFrameListener { data.onRenderedFirstFrameListener?.onRendered() }
            // The user's close callback runs before the popup is hidden.
            setOnCloseListener {
                data.onCloseListener?.onClosed(this)
                IxmeRioBasePreview.innerHidePopup()
            }
            setOnDimensionRatioListener(IxmeRioPreviewDimensionRatioListener(activity, this, data, popupWindow))
        }
    }
}
