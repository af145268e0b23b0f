package cloud.ixmerio.sdk.shorts

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 디테일 뷰의 프로그레스바를 1000ms 지연 후 표시하는 작업 객체
 */
class IxmeRioShortformDetailTypeViewProgressBarTask(
    private val detailView: IxmeRioShortformDetailTypeView
) : suspend (CoroutineScope) -> Unit {

    /**
     * Waits one second first, so a load that finishes sooner never shows the bar; cancelling the
     * scope during the delay keeps it hidden.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // This sets a view property directly, so the calling scope must run on the main thread.
        detailView.progressBar.visibility = View.VISIBLE
    }
}
