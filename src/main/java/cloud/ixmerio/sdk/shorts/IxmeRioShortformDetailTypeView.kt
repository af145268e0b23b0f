/*
 * Shows short-form videos as a vertical pager: a RecyclerView with a custom layout manager and a
 * PagerSnapHelper, whose scroll listeners publish the playable and visible positions and start
 * paging near either end of the list. When the context is a LifecycleOwner, the view model's list,
 * error and loading LiveData drive the adapter, the empty view and the progress bar, and click,
 * share, event and attach/detach LiveData are passed on to the handler. Paging comes from the view
 * model when it has more items itself; otherwise the view runs tasks installed by
 * setShortformIdsData, which use AtomicBoolean locks. A system-settings content observer is
 * registered on attach and removed on detach so that volume changes can mute or unmute playback.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.utils.IxmeRioVolumeObserver
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import kotlin.math.roundToInt

@Keep
class IxmeRioShortformDetailTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IxmeRioShortformBaseTypeView(context, attrs, defStyleAttr, IxmeRioShortform.ViewType.DETAIL_TYPE) {
    /**
     * The layout is inflated on first access, which happens in init through recyclerView; every
     * child lookup below reads from this one inflated view.
     */
    private val view by lazy(IxmeRioShortformDetailTypeViewInflater(context, this))

    private val recyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }

    private val emptyView by lazy { view.findViewById<View>(R.id.emptyView) }

    private val backButton by lazy { view.findViewById<View>(R.id.backButton) }

    internal val progressBar by lazy { view.findViewById<View>(R.id.progressBar) }

    /**
     * Holds the coroutine that shows the progress bar, so a later loading change can cancel it
     * before it takes effect.
     */
    private var progressJob: Job? = null

    /**
     * Non-null only while registered with the content resolver; onAttachedToWindow checks it to
     * avoid registering twice.
     */
    private var volumeObserver: IxmeRioVolumeObserver? = null

    private val layoutManager = IxmeRioShortformDetailTypeViewLayoutManager(context, this)

    private val pagerSnapHelper = PagerSnapHelper()

    internal val space: Int by lazy(IxmeRioShortformDetailTypeViewSpaceInitializer(context))

    /**
     * Fallback paging actions that the scroll listener runs when the view model reports no
     * previous or further page of its own; a null moreTask falls back to internalMoreTask, while a
     * null previousTask does nothing.
     */
    private var previousTask: (() -> Unit)? = null

    private var moreTask: (() -> Unit)? = null

    /**
     * A one-shot scroll target: the next list commit scrolls to it and then clears it.
     */
    private var positionAfterSubmit: Int? = null

    /**
     * When set, submit() loads by these ids instead of by collection and tag query.
     */
    private var shortformIdsData: IxmeRioShortformIdsData? = null

    private val findPositionScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Each snapped page fills the viewport, so the scroll extent is one page height; with
            // nothing laid out the extent is 0 and dividing would give NaN, which roundToInt
            // rejects.
            val extent = recyclerView.computeVerticalScrollExtent()
            if (extent == 0) return
            // Offset in pages, rounded: with an extent of 2000 and an offset of 5100, 2.55 rounds
            // to index 3.
            val currentIndex = (recyclerView.computeVerticalScrollOffset().toDouble() / extent).roundToInt()
            // The value is only set when it changes, so observers are not notified on every
            // scrolled pixel.
            if (playablePositionLiveData.value != listOf(currentIndex)) {
                playablePositionLiveData.value = listOf(currentIndex)
            }

            (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()).toList().let {
                if (visiblePositionLiveData.value != it) {
                    visiblePositionLiveData.value = it
                }
            }
        }

    }

    /**
     * getAndSet(true) returns true when a request is already running, so repeated scroll triggers
     * are dropped until the flag goes back to false.
     */
    internal val moreLock = AtomicBoolean(false)
    internal val previousLock = AtomicBoolean(false)

    internal var shortformIdsHasMore = false
    internal var shortformIdsHasPrevious = false

    private var ixmerioSessionId: String? = null
    /**
     * Called with Unit by the volume callbacks; it pushes false to the mute LiveData.
     */
    internal val videoUnmutedCallback = { _: Unit ->
        setVolumeMuted(false)
    }
    internal val videoMutedCallback = IxmeRioShortformDetailTypeViewVideoMutedCallback(context, this)

    init {
        // The layout manager and adapter are attached before the snap helper, which needs both to
        // compute snap targets.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        // With no item animator, submitted list changes swap items in place without animation.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(findPositionScrollListener)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the shown list reaches maxCount, paging in either direction is skipped. A
                // null maxCount becomes Int.MAX_VALUE, so paging always runs.
                if ((maxCount ?: Int.MAX_VALUE) <= adapter.currentList.size) {
                    //max 개수가 설정된 경우 더보기 처리하지 않음
                    return
                }
                // This runs on every scroll state change, idle, dragging and settling alike, so
                // the same page request can fire several times; the locks or the view model must
                // absorb repeats.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Within the first three items of the top, an earlier page is requested.
                if (firstVisibleItemPosition < 3) {
                    if (viewModel.hasPreviousInternal()) {
                        viewModel.previousInternal()
                    } else {
                        previousTask?.invoke()
                    }
                }
                // Near the end: with 20 items and last visible position 18, 20 - 18 = 2 is below
                // 3, so more are loaded; at position 17 the gap is 3 and nothing happens. A list
                // shorter than about four items can trigger both directions in one call.
                if (adapter.currentList.size - layoutManager.findLastVisibleItemPosition() < 3) {
                    if (viewModel.hasMoreInternal()) {
                        viewModel.moreInternal()
                    } else {
                        moreTask?.invoke() ?: internalMoreTask()
                    }
                }
            }
        })
        // LiveData observation needs a LifecycleOwner; otherwise none of these observers exist and
        // the list never reaches the adapter.
        if (context is LifecycleOwner) {
            viewModel.list.observe(context) {
                // The list is cut to maxCount: 30 loaded items with maxCount 10 shows the first
                // 10, and the scroll listener then stops paging because the size has reached
                // maxCount.
                val list = if (maxCount != null) {
                    it.take(maxCount ?: return@observe)
                } else {
                    it
                }
                shortsCurrentListLiveData.value = list
                // The commit callback runs after the diff is applied, so currentList already holds
                // the new list here.
                adapter.submitList(list) {
                    emptyView.isInvisible = adapter.currentList.isEmpty().not()
                    // The back button is shown only when it is enabled and the list is empty.
                    backButton.isInvisible = (isVisibleBackButton() && adapter.currentList.isEmpty()).not()
                    positionAfterSubmit?.let { position ->
                        layoutManager.scrollToPositionWithOffset(position, 0)
                        positionAfterSubmit = null
                    }
                    if (list.isEmpty()) {
                        // An empty list reports DETAIL_EMPTY with no messenger and an empty
                        // payload.
                        handler.onEvent(context, null, "DETAIL_EMPTY", emptyMap())
                    }
                }
            }
            // SDK errors go to the handler; anything else is only logged.
            viewModel.error.observe(context) { error ->
                (error as? IxmeRioCommonError)?.let { handler.onError(context, it) } ?: errorIxmeRioLog(error.toString())
            }
            // Cancelling the previous job first keeps a pending show from running after loading
            // has ended; hiding takes effect at once.
            viewModel.loading.observe(context) { show ->
                progressJob?.cancel()
                if (show) {
                    progressJob = context.lifecycleScope.launch(
                        block = IxmeRioShortformDetailTypeViewProgressBarTask(this)
                    )
                } else {
                    progressBar.isVisible = false
                }
            }
            // A missing listener, pair or either pair member returns silently, so the click is
            // dropped.
            productDataLiveData.observe(context) productData@{ pair ->
                (handler.onClickProductListener ?: return@productData).onClick(
                    context,
                    pair?.first ?: return@productData,
                    pair.second ?: return@productData
                )
            }
            bannerDataLiveData.observe(context) bannerData@{ pair ->
                (handler.onClickBannerListener ?: return@bannerData).onClick(
                    context,
                    pair?.first ?: return@bannerData,
                    pair.second ?: return@bannerData
                )
            }
            // observeForever keeps this observer active whatever the owner's lifecycle state,
            // unlike the observers around it.
            onEventLiveData.observeForever forever@{ data ->
                handler.onEvent(
                    context = data?.activity ?: return@forever,
                    messenger = data.webView,
                    command = data.command,
                    payload = data.payload,
                )
            }
            shareDataLiveData.observe(context) shareAction@{ data ->
                handler.onShare(
                    context = data?.first ?: return@shareAction,
                    data = data.second
                )
            }
            shareUrlLiveData.observe(context) shareAction@{ data ->
                handler.onShare(
                    context = data?.first ?: return@shareAction,
                    url = data.second
                )
            }

            onShortsAttachedLiveData.observe(context) shareAction@{ data ->
                handler.onShortsAttached(
                    data = data ?: return@shareAction,
                )
            }
            onShortsDetachedLiveData.observe(context) shareAction@{ data ->
                handler.onShortsDetached(
                    data = data ?: return@shareAction,
                )
            }
            // A null value is ignored; true enables scrolling and false suppresses it.
            enableSwipeDownLiveData.observe(context) enableUp@{
                setScrollEnabled(it ?: return@enableUp)
            }
        } else {
            Log.e("IxmeRioShortform", IxmeRioCommonErrorData.REQUIRED_COMPONENT_ACTIVITY.toString())
        }
        // Finishes the host only when the context is an Activity; otherwise the click does
        // nothing.
        backButton.setOnClickListener {
            (context as? Activity)?.finish()
        }
    }

    /**
     * Stores the id data, applies its mute setting and installs paging tasks that launch the given
     * future listeners in the owner's lifecycle scope.
     */
    @JvmOverloads
    fun setShortformIdsData(
        shortformIdsData: IxmeRioShortformIdsData,
        moreFutureListener: IxmeRioShortformMoreFutureListener?,
        previousFutureListener: IxmeRioShortformMoreFutureListener? = null
    ) {
        this.shortformIdsData = shortformIdsData
        shortformIdsData.isMuted?.let {
            setMuted(it)
        }
        setMoreTask {
            if (moreLock.getAndSet(true)) {
                return@setMoreTask
            }
            (context as? LifecycleOwner)?.lifecycleScope?.launch(
                block = IxmeRioShortformDetailTypeViewMoreFutureTask(this, moreFutureListener)
            )
        }
        setPreviousTask {
            if (previousLock.getAndSet(true)) {
                return@setPreviousTask
            }
            (context as? LifecycleOwner)?.lifecycleScope?.launch(
                block = IxmeRioShortformDetailTypeViewPreviousFutureTask(this, previousFutureListener)
            )
        }

    }

    /**
     * Same as the future-based overload, but the installed tasks call suspend listeners instead.
     */
    @JvmOverloads
    fun setShortformIdsData(
        shortformIdsData: IxmeRioShortformIdsData,
        moreSuspendListener: IxmeRioShortformMoreSuspendListener?,
        previousSuspendListener: IxmeRioShortformMoreSuspendListener? = null
    ) {
        this.shortformIdsData = shortformIdsData
        shortformIdsData.isMuted?.let {
            setMuted(it)
        }
        setMoreTask {
            if (moreLock.getAndSet(true)) {
                return@setMoreTask
            }
            (context as? LifecycleOwner)?.lifecycleScope?.launch(
                block = IxmeRioShortformDetailTypeViewMoreSuspendTask(this, moreSuspendListener)
            )
        }
        setPreviousTask {
            if (previousLock.getAndSet(true)) {
                return@setPreviousTask
            }
            (context as? LifecycleOwner)?.lifecycleScope?.launch(
                block = IxmeRioShortformDetailTypeViewPreviousSuspendTask(this, previousSuspendListener)
            )
        }
    }

    /**
     * Omitted sides default to 0; the safe area is passed to the adapter, which lays out item UI
     * inside it.
     */
    @JvmOverloads
    fun setUIComponentPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        // IxmeRioShortformSafeArea takes its arguments in the order top, right, bottom, left,
        // which differs from this method's parameter order.
        adapter.setSafeArea(IxmeRioShortformSafeArea(top, right, bottom, left))
    }

    /**
     * Returns the view model's full list, not the maxCount-truncated list shown by the adapter.
     */
    val shortsList: List<IxmeRioShortformData> get() {
        return viewModel.list.value ?: emptyList()
    }

    /**
     * Clears first, then loads by stored ids if setShortformIdsData was called, otherwise by
     * collection, tags, brand and skus with the configured initial count or 3.
     */
    override fun submit() {
        clear()
        shortformIdsData?.let {
            viewModel.shorts(
                shortformIds = it.ids,
                currentId = it.currentId
            )
        } ?: viewModel.shorts(
            shortsId = null,
            shortsCollectionId = getShortsCollectionId(),
            count = IxmeRioNetwork.shortsConfig?.sdk?.detailApiInitializeCount ?: 3,
            true,
            null,
            hashTags = getHashTags(),
            tagSearchOperator = getTagSearchOperator(),
            brands = brand,
            skus = getSkus()
        )
    }

    /**
     * Unlike submit(), this does not clear the current state before loading.
     */
    fun submit(shortformIds: List<IxmeRioShortformIdData>? = null, currentId: String?) {
        viewModel.shorts(
            currentId = currentId,
            shortformIds = shortformIds,
        )
    }

    /**
     * Null ids return before reaching the view model, so finallyCallback is not run in that case.
     */
    internal fun more(shortformIds: List<IxmeRioShortformIdData>? = null, hasMore: Boolean = false, finallyCallback: () -> Unit) {
        viewModel.more(
            shortformIds = shortformIds ?: return,
            hasMore = hasMore,
            finallyCallback = finallyCallback,
        )
    }

    /**
     * Null ids return early here too, without running finallyCallback.
     */
    internal fun previous(shortformIds: List<IxmeRioShortformIdData>? = null, hasMore: Boolean = false, finallyCallback: () -> Unit) {
        viewModel.previous(
            shortformIds = shortformIds ?: return,
            hasMore = hasMore,
            finallyCallback = finallyCallback,
        )
    }

    /**
     * Removing the position listener stops the playable index from updating while playback is
     * disabled.
     */
    override fun disablePlayVideos() {
        clear()
        recyclerView.removeOnScrollListener(findPositionScrollListener)
        onViewDetachedFromWindow()
    }

    override fun enablePlayVideos() {
        clear()
        onViewAttachedToWindow()
        // Publishes the current position right away instead of waiting for the next scroll; the
        // listener ignores dx and dy.
        findPositionScrollListener.onScrolled(recyclerView, recyclerView.scrollX, recyclerView.scrollY)
        // Removing before adding keeps the listener from being registered twice.
        recyclerView.removeOnScrollListener(findPositionScrollListener)
        recyclerView.addOnScrollListener(findPositionScrollListener)
    }

    val currentIndex: Int get() {
        // Last playable index, or 0 before any scroll has been reported.
        return playablePositionLiveData.value?.lastOrNull() ?: 0
    }

    fun getHasMore(): Boolean {
        return viewModel.hasMore
    }


    val initializeErrorLiveData: LiveData<Boolean> get() {
        return viewModel.initializeError
    }

    val initializeSuccessLiveData: LiveData<IxmeRioShortformCollectionResponse> get() {
        return viewModel.initializeSuccess
    }

    fun getReference(): String? {
        return viewModel.reference
    }

    internal fun getIxmerioSessionId(): String? {
        return ixmerioSessionId
    }

    internal fun internalMoreTask() {
        // Fallback paging with the configured pagination count or 10; unlike the installed tasks,
        // it uses no lock.
        viewModel.more(IxmeRioNetwork.shortsConfig?.sdk?.detailApiPaginationCount ?: 10)
    }

    internal fun isVisibleBackButton(): Boolean {
        return visibleBackButtonLiveData.value ?: false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (volumeObserver != null) {
            return
        }
        (context as? LifecycleOwner)?.let {
            // Volume changes reach the throttled mute and unmute callbacks, which run in the
            // owner's lifecycle scope.
            IxmeRioVolumeObserver(
                context,
                IxmeRioShortformDetailTypeViewThrottledUnmuteCallback(it.lifecycleScope, this),
                IxmeRioShortformDetailTypeViewThrottledMuteCallback(it.lifecycleScope, this)
            ).apply {
                // Watches all system settings and their descendants, because volume levels are
                // stored there.
                context.contentResolver.registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    this
                )
                volumeObserver = this
            }
        }

    }

    /**
     * Only posts the event; whoever observes this LiveData decides what happens.
     */
    fun onBackPressed() {
        onBackPressedLiveData.value = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        volumeObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        // Cleared so that the next attach registers a fresh observer.
        volumeObserver = null
    }

    /**
     * Must be called before the list arrives; it is applied on the next commit.
     */
    fun scrollPositionAfterSubmit(position: Int) {
        positionAfterSubmit = position
    }

    override fun scrollToTop(isSmooth: Boolean) {
        if (isSmooth) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            // Jumps straight to the first item with its top at the viewport edge.
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    fun seekToStarted(position: Long) {
        // Start position in milliseconds that the adapter applies when playback begins.
        adapter.startPositionMs = position
    }

    internal fun sendComment(comment: String) {
        commentLiveData.value = comment
    }

    internal fun setCommentInputHeight(height: Int) {
        commentInputHeightLiveData.value = height
    }

    internal fun setKeyboardHeight(height: Int) {
        keyboardHeightLiveData.value = height
    }

    internal fun setMoreTask(moreTask: (() -> Unit)?) {
        this.moreTask = moreTask
    }

    fun setMuted(isMuted: Boolean) {
        adapter.currentMutedWhenStart = isMuted
    }

    internal fun setPreviousTask(moreTask: (() -> Unit)?) {
        this.previousTask = moreTask
    }

    fun setRelatedData(relatedData: IxmeRioShortformRelatedData?) {
        viewModel.relatedData = relatedData
    }

    override fun setScrollEnabled(isEnabled: Boolean) {
        // suppressLayout(true) blocks both scrolling and layout passes until scrolling is enabled
        // again.
        recyclerView.suppressLayout(isEnabled.not())
    }

    internal fun setIxmerioSessionId(ixmerioSessionId: String?) {
        // The adapter keeps its own copy for its items, so both must be updated together.
        adapter.ixmerioSessionId = ixmerioSessionId
        this.ixmerioSessionId = ixmerioSessionId
    }

    internal fun setVisibleBackButton(value: Boolean) {
        visibleBackButtonLiveData.value = value
    }

    internal fun setVolumeMuted(isMuted: Boolean) {
        volumeMuteLiveData.value = isMuted
    }
    /**
     * Null landing data sends no request; otherwise this runs the same query as submit(), filled
     * from the landing data, and does not clear first.
     */
    internal fun submit(landingData: IxmeRioShortformRequiredLandingData? = null) {
        landingData ?: return
        viewModel.shorts(
            shortsId = landingData.shortsId,
            shortsCollectionId = landingData.shortsCollectionId,
            count = IxmeRioNetwork.shortsConfig?.sdk?.detailApiInitializeCount ?: 3,
            true,
            null,
            hashTags = landingData.tags,
            tagSearchOperator = landingData.tagSearchOperator,
            brands = landingData.brands,
            skus = landingData.skus
        )
    }

}
