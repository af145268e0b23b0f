package cloud.ixmerio.sdk.shorts

/**
 * 더보기 락 해제 작업을 처리하는 객체
 */
class IxmeRioShortformDetailTypeViewMoreUnlockTask(
    private val detailView: IxmeRioShortformDetailTypeView
) : () -> Unit {

    /**
     * Clears moreLock so the next forward load request can start.
     */
    override fun invoke() {
        // Passed to detailView.more as its completion callback.
        detailView.moreLock.set(false)
    }
}
