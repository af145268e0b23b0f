package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

/**
 * Shorts detail activity for normal type display.
 *
 * This activity displays shorts content in detailed mode.
 *
 * Can be launched using [startActivity] or [intent] methods:
 *
 * ```kotlin
 * // Using startActivity (context is required)
 * IxmeRioShortformDetailTypeNormalActivity.startActivity(
 *     context = context,
 *     landingData = landingData,
 *     handler = handler,
 *     isEnterPreview = false,
 *     startPositionMs = 0L,
 *     isShuffle = false,
 *     relatedData = relatedData,
 *     referrer = referrer
 * )
 *
 * // Using intent
 * val intent = IxmeRioShortformDetailTypeNormalActivity.intent(
 *     context = context,
 *     landingData = landingData,
 *     handler = handler,
 *     isEnterPreview = false,
 *     startPositionMs = 0L,
 *     isShuffle = false,
 *     relatedData = relatedData,
 *     referrer = referrer
 * )
 * startActivity(intent)
 * ```
 *
 * @param landingData Data required for landing. Required parameter.
 * @param handler Handler for shorts events. Optional parameter.
 * @param isEnterPreview Whether to enter preview mode after dismissing. Default is `false`.
 * @param startPositionMs Initial start position playback time (ms). Default is `0L`.
 * @param isShuffle Whether to display in shuffle mode. Default is `false`.
 * @param relatedData Information about data related to ongoing shorts. Optional parameter.
 * @param referrer Referrer information. Optional parameter.
 */
class IxmeRioShortformDetailTypeNormalActivity : IxmeRioShortformDetailTypeBaseActivity() {

    /**
     * Null when the intent carries no landing data; init then submits with no arguments. API 33
     * adds a typed getParcelableExtra, so older levels fall back to the untyped overload.
     */
    private val landingData: IxmeRioShortformRequiredLandingData? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
            EXTRA_LANDING_DATA,
            IxmeRioShortformRequiredLandingData::class.java
        )
        else intent.getParcelableExtra(EXTRA_LANDING_DATA)
    }

    /**
     * Null when the caller passed no referrer; the feed view then receives a null referrer.
     */
    private val referrerData: String? by lazy {
        intent.getStringExtra(EXTRA_REFERRER_DATA)
    }

    /**
     * Read once in onDestroy to decide whether to request the preview after the detail screen
     * closes.
     */
    private val isEnterPreview: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_ENTER_PREVIEW, false)
    }

    /**
     * Defaults to 0L, so playback starts from the beginning when the extra is absent.
     */
    private val startPositionMs: Long by lazy {
        intent.getLongExtra(EXTRA_START_POSITION_MS, 0L)
    }

    private val isShuffle: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_SHUFFLE, false)
    }

    /**
     * Same version split as landingData; null when the caller passed no related data.
     */
    private val relatedData : IxmeRioShortformRelatedData? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
            EXTRA_RELATED_DATA,
            IxmeRioShortformRelatedData::class.java
        )
        else intent.getParcelableExtra(EXTRA_RELATED_DATA)
    }


    /**
     * The trailing Unit keeps the let block non-null, so the no-argument submit runs only when
     * landingData itself is null.
     */
    override fun init() {
        landingData?.let {
            fullSwipeFeedView.submit(it)
            Unit
        } ?: run {
            fullSwipeFeedView.submit()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shuffle is set explicitly either way, so the view never keeps a mode from earlier state.
        if (isShuffle) fullSwipeFeedView.enableShuffle()
        else fullSwipeFeedView.disableShuffle()
        // Start position and the other view properties are set here, after super.onCreate.
        fullSwipeFeedView.seekToStarted(startPositionMs)
        fullSwipeFeedView.setRelatedData(relatedData)
        // Related data's mute flag takes priority over the landing data's; with neither present,
        // sound stays on.
        fullSwipeFeedView.setMuted(relatedData?.isMuted ?: landingData?.isMuted ?: false)
        fullSwipeFeedView.setReferrer(referrerData)
        fullSwipeFeedView.setIxmerioSessionId(ixmerioSessionId)
        // The lambda calls back into the same view, so "more" handling stays inside the feed view.
        fullSwipeFeedView.setMoreTask { fullSwipeFeedView.internalMoreTask() }
        fullSwipeFeedView.handler = handler

        // Observing with this activity as owner stops delivery once it is destroyed. The show
        // event is traced only for the first short, and only when it has an srn.
        fullSwipeFeedView.initializeSuccessLiveData.observe(this) {
            it.shortsList?.firstOrNull()?.srn?.let { srn ->
                fullSwipeFeedView.sendEventTrace(
                    srn = srn,
                    eventName = "DETAIL_ON_PLAYER_SHOW",
                    eventType = "VIEW",
                    eventCategory = "DETAIL",
                    ixmerioSessionId = ixmerioSessionId
                )
            }
        }
    }

    /**
     * The preview request is sent even when no dismiss trace follows.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isEnterPreview) {
            IxmeRioShortformBridgeInterface.requestWebMessage(IxmeRioShortformCustomerSendingMessage.REQUEST_SHORTFORM_PREVIEW)
        }
        // getOrNull guards against currentIndex being outside the list, for example an empty list;
        // then no dismiss event is sent.
        val shorts = fullSwipeFeedView.shortsList.getOrNull(fullSwipeFeedView.currentIndex)
        shorts?.srn?.let {
            fullSwipeFeedView.sendEventTrace(
                srn = it,
                eventName = "DETAIL_ON_PLAYER_DISMISS",
                eventType = "VIEW",
                eventCategory = "DETAIL",
                ixmerioSessionId = ixmerioSessionId
            )
        }
    }

    /**
     * These keys must match between the intent builder and the lazy readers above.
     */
    companion object {
        private const val EXTRA_LANDING_DATA = "extra_landing_data"
        private const val EXTRA_IS_ENTER_PREVIEW = "extra_is_enter_preview"
        private const val EXTRA_START_POSITION_MS = "extra_start_position_ms"
        private const val EXTRA_IS_SHUFFLE = "extra_is_shuffle"
        private const val EXTRA_RELATED_DATA = "extra_related_data"
        private const val EXTRA_REFERRER_DATA = "extra_referrer_data"

        /**
         * Returns an [Intent] for launching [IxmeRioShortformDetailTypeNormalActivity].
         *
         * @param context The context.
         * @param landingData Data required for landing.
         * @param handler Handler for shorts events.
         * @param isEnterPreview Whether to enter preview mode after dismissing. Default is `false`.
         * @param startPositionMs Initial start position playback time (ms). Default is `0L`.
         * @param isShuffle Whether to display in shuffle mode. Default is `false`.
         * @param relatedData Information about data related to ongoing shorts.
         * @param referrer Referrer information.
         * @return Intent for launching the activity.
         */
        internal fun intent(
            context: Context,
            landingData: IxmeRioShortformRequiredLandingData,
            handler: IxmeRioShortformHandler?,
            isEnterPreview: Boolean = false,
            startPositionMs: Long = 0L,
            isShuffle: Boolean = false,
            relatedData: IxmeRioShortformRelatedData? = null,
            referrer: String? = null
        ): Intent {
            // The handler is stored per session id and also set as the global IxmeRio handler; a
            // later launch with a handler replaces the global one.
            handler?.let {
                handlers[landingData.ixmerioSessionId] = handler
                IxmeRioShortform.handler = it
            }

            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. The session id
            // uses a literal key rather than a constant here.
            return Intent(
                context,
                IxmeRioShortformDetailTypeNormalActivity::class.java
            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_LANDING_DATA, landingData)
                .putExtra("extra_ixmerio_session_id", landingData.ixmerioSessionId)
                .putExtra(EXTRA_IS_ENTER_PREVIEW, isEnterPreview)
                .putExtra(EXTRA_START_POSITION_MS, startPositionMs)
                .putExtra(EXTRA_IS_SHUFFLE, isShuffle)
                .putExtra(EXTRA_RELATED_DATA, relatedData)
                .putExtra(EXTRA_REFERRER_DATA, referrer)
        }

        /**
         * Launches [IxmeRioShortformDetailTypeNormalActivity].
         *
         * @param context The context.
         * @param landingData Data required for landing.
         * @param handler Handler for shorts events.
         * @param isEnterPreview Whether to enter preview mode after dismissing. Default is `false`.
         * @param startPositionMs Initial start position playback time (ms). Default is `0L`.
         * @param isShuffle Whether to display in shuffle mode. Default is `false`.
         * @param relatedData Information about data related to ongoing shorts.
         * @param referrer Referrer information.
         */
        internal fun startActivity(
            context: Context,
            landingData: IxmeRioShortformRequiredLandingData,
            handler: IxmeRioShortformHandler?,
            isEnterPreview: Boolean = false,
            startPositionMs: Long = 0L,
            isShuffle: Boolean = false,
            relatedData: IxmeRioShortformRelatedData? = null,
            referrer: String? = null
        ) {
            // The transition options are used once and then cleared, so later launches start
            // without the preview animation.
            IxmeRioShortform.activityOptionsCompatForPreviewTransitionAnimation?.let {
                context.startActivity(
                    intent(context, landingData, handler, isEnterPreview, startPositionMs,isShuffle,relatedData, referrer),
                    it.toBundle()
                )
                // Cleared after startActivity so the options cannot be reused.
                IxmeRioShortform.activityOptionsCompatForPreviewTransitionAnimation = null
            } ?: run {
                // With no pending transition options the activity starts with default animation.
                context.startActivity(
                    intent(context, landingData, handler, isEnterPreview, startPositionMs,isShuffle,relatedData, referrer)
                )
            }
        }
    }
}
