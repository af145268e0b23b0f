/*
 * Opens a full-screen swipe feed of shortforms chosen by id. Callers go through startActivity or
 * intent, which store the ids data in a static map under the session id and record the handler.
 * The activity reads that entry lazily, configures its feed view in onCreate and submits the ids
 * in init. It sends view traces on show and on destroy, and a finishing destroy drops the map
 * entry.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.content.Intent
import android.os.Bundle

internal class IxmeRioShortformDetailTypeForIdsActivity : IxmeRioShortformDetailTypeBaseActivity() {
    /**
     * Read once on first access, so a later overwrite of the map entry for this session id does
     * not reach this activity; null when no entry exists.
     */
    private val shortformIdsData: IxmeRioShortformIdsData? by lazy {
        shortformIdsDataMap[ixmerioSessionId]
    }

    override fun init() {
        // With no ids the feed still gets an empty list and no current id.
        shortformIdsData?.ids?.let {
            fullSwipeFeedView.submit(it, shortformIdsData?.currentId)
        } ?: kotlin.run {
            fullSwipeFeedView.submit(listOf(), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        fullSwipeFeedView.setReferrer(shortformIdsData?.referrer)
        fullSwipeFeedView.setMuted(shortformIdsData?.isMuted ?: false)

        fullSwipeFeedView.setIxmerioSessionId(ixmerioSessionId)
        fullSwipeFeedView.handler = handler

        // Suspend listeners win over future listeners; when neither more-listener is set, no
        // paging setup happens, and the previous-listener may be null in either branch.
        shortformIdsData?.let {
            val moreSuspend = IxmeRioShortform.moreSuspendListener
            val previousSuspend = IxmeRioShortform.previousSuspendListener
            if (moreSuspend != null) {
                fullSwipeFeedView.setShortformIdsData(it, moreSuspend, previousSuspend)
            } else {
                val moreListener = IxmeRioShortform.moreFutureListener
                if (moreListener != null) {
                    val previousListener = IxmeRioShortform.previousFutureListener
                    fullSwipeFeedView.setShortformIdsData(it, moreListener, previousListener)
                }
            }
        }

        // The show trace uses the first loaded item and is skipped when the list is empty or that
        // item has no srn.
        fullSwipeFeedView.initializeSuccessLiveData.observe(this) {
            it.shortsList?.firstOrNull()?.let { shortsData ->
                shortsData.srn?.let {
                    fullSwipeFeedView.sendEventTrace(it, "DETAIL_ON_PLAYER_SHOW", "VIEW", "DETAIL", ixmerioSessionId = ixmerioSessionId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The entry is removed only when the activity is finishing, so an activity recreated for
        // the same session still finds its ids.
        if (isFinishing) shortformIdsDataMap.remove(ixmerioSessionId)

        // getOrNull means an index outside the list sends no dismiss trace.
        val currentShortsData = fullSwipeFeedView.shortsList.getOrNull(fullSwipeFeedView.currentIndex)
        currentShortsData?.let { shortsData ->
            shortsData.srn?.let {
                fullSwipeFeedView.sendEventTrace(it, "DETAIL_ON_PLAYER_DISMISS", "VIEW", "DETAIL", ixmerioSessionId = ixmerioSessionId)
            }
        }
    }

    companion object {

        private const val EXTRA_SHORTFORM_IDS: String = "extra_shortform_ids"

        // Ids data handed over to the activity, keyed by session id
        internal val shortformIdsDataMap = hashMapOf<String?, IxmeRioShortformIdsData>()

        internal fun startActivity(context: Context, shortformIdsData: IxmeRioShortformIdsData, handler: IxmeRioShortformHandler?, ixmerioSessionId: String?) {

            // The transition options serve one launch and are then cleared, so the next launch
            // runs without them unless they are set again.
            IxmeRioShortform.activityOptionsCompatForPreviewTransitionAnimation.apply {
                if (this != null) {
                    context.startActivity(
                        intent(context, shortformIdsData, handler, ixmerioSessionId),
                        this.toBundle()
                    )
                    IxmeRioShortform.activityOptionsCompatForPreviewTransitionAnimation = null
                } else {
                    context.startActivity(
                        intent(context, shortformIdsData, handler, ixmerioSessionId)
                    )
                }
            }

        }

        internal fun intent(context: Context, shortformIdsData: IxmeRioShortformIdsData, handler: IxmeRioShortformHandler?, ixmerioSessionId: String?): Intent {
            // A null handler leaves both stored handlers unchanged, so an earlier handler for this
            // session stays.
            handler?.let {
                handlers[ixmerioSessionId] = it
                IxmeRioShortform.handler = it
            }
            // The data travels through this static map keyed by session id, and the activity reads
            // it back lazily; the map entry is removed only in a finishing onDestroy, so every
            // started activity must finish or its entry stays.
            shortformIdsDataMap[ixmerioSessionId] = shortformIdsData
            // FLAG_ACTIVITY_NEW_TASK lets the launch come from a non-activity context.
            return Intent(context, IxmeRioShortformDetailTypeForIdsActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_SHORTFORM_IDS, shortformIdsData)
                .putExtra("extra_ixmerio_session_id", ixmerioSessionId)
        }
    }

}
