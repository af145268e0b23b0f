/*
 * Mute entry point that runs the preview's muted callback through throttleFirst with a 300 ms
 * window on the given lifecycle scope.
 */
package cloud.ixmerio.sdk

import androidx.lifecycle.LifecycleCoroutineScope
import cloud.ixmerio.sdk.common.extension.throttleFirst

internal class IxmeRioPreviewThrottledMuteCallback(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val preview: IxmeRioPreview
) : () -> Unit {

    override fun invoke() {
        // A throttled wrapper is built and called with Unit on each invoke.
        throttleFirst(300L, lifecycleCoroutineScope, preview.videoMutedCallback).invoke(Unit)
    }
}
