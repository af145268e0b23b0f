/*
 * Forwards an unmute request to the detail view's videoUnmutedCallback through throttleFirst,
 * using a 300 ms window and the given lifecycle scope.
 */
package cloud.ixmerio.sdk.shorts

import androidx.lifecycle.LifecycleCoroutineScope
import cloud.ixmerio.sdk.common.extension.throttleFirst

/**
 * 음소거 해제 콜백을 쓰로틀링하여 실행
 */
class IxmeRioShortformDetailTypeViewThrottledUnmuteCallback(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val detailView: IxmeRioShortformDetailTypeView
) : () -> Unit {
    override fun invoke() {
        throttleFirst(300L, lifecycleScope, detailView.videoUnmutedCallback).invoke(Unit)
    }
}
