/*
 * Runs the preview's unmuted callback through throttleFirst with a 300 ms window in the given
 * lifecycle scope.
 */
package cloud.ixmerio.sdk.shorts

import androidx.lifecycle.LifecycleCoroutineScope
import cloud.ixmerio.sdk.common.extension.throttleFirst

internal class IxmeRioShortformPreviewThrottledUnmuteCallback(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val preview: IxmeRioShortformPreview
): () -> Unit {

    override fun invoke() {
        throttleFirst(300L, lifecycleScope, preview.videoUnmutedCallback)(Unit)
    }
}
