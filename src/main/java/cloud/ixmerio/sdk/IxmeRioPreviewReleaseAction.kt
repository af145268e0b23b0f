/*
 * Closes a preview in a fixed order: it logs the close, notifies the preview's close listener,
 * schedules the player to hide, and sends a dismiss trace. The hide job is stored on the preview,
 * so a later close can cancel it.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.network.IxmeRioEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioPreviewReleaseAction(
    private val context: Context,
    private val preview: IxmeRioPreview
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        IxmeRio.sendEvent(context, "player_close", IxmeRioLog.Feature.ACTION, preview.campaignKey, mapOf("type" to "preview"))

        preview.onCloseListener?.onClosed(preview)

        // Cancelling first keeps at most one pending hide; otherwise two delayed hides could
        // overlap.
        preview.playerHideJob?.cancel()
        // Hide the player a second after closing.
        preview.playerHideJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            delay(1000)
            preview.playerView.visibility = View.GONE
        }

        // The dismiss trace is sent only when the campaign has an id.
        if(preview.campaignConfig.campaignId != null){
            preview.sendEventTrace(
                "PREVIEW_DISMISS",
                IxmeRioEvent.EventCategory.PREVIEW,
                IxmeRioEvent.EventType.SYSTEM,
                preview.ixmerioSessionId
            )
        }

    }
}
