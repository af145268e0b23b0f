/*
 * Shows short-form items in a vertical grid and loads them page by page through the inherited
 * viewModel, while working out which grid positions count as visible and playable. The init block
 * connects the layout manager, adapter, both scroll listeners and the margin decoration. When the
 * context is a LifecycleOwner, it also observes the viewModel's list, error, loading and success
 * LiveData. Scrolling publishes position lists to playablePositionLiveData and
 * visiblePositionLiveData, and requests another page near the end. submit() starts a fresh load,
 * and enablePlayVideos/disablePlayVideos attach or detach position tracking. setSpanCount and
 * addItemDecoration swap out the single decoration this view tracks.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.View

import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.network.IxmeRioNetwork

import com.google.gson.Gson

/**
 * Passes VERTICAL_TYPE1 to the base view as its view type. setViewType can later change only the
 * adapter's customViewType.
 */
@Keep
class IxmeRioShortformVerticalTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IxmeRioShortformBaseTypeView(context, attrs, defStyleAttr, IxmeRioShortform.ViewType.VERTICAL_TYPE1) {

    /**
     * Inflated lazily by the delegate. Reading recyclerView or emptyView forces this value first,
     * so the init block's first use of recyclerView triggers inflation.
     */
    private val view: View by lazy(IxmeRioShortformVerticalTypeViewInflater(context, this))
    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }
    private val emptyView: View by lazy { view.findViewById<View>(R.id.emptyView) }
    private val layoutManager: GridLayoutManager by lazy(IxmeRioShortformVerticalTypeViewLayoutManagerInitializer(context))
    /**
     * The one decoration this view treats as installed. itemDecoration() writes it, and
     * addItemDecoration and setSpanCount remove it before adding another, so only one margin
     * decoration is active at a time.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Column count as requested through setSpanCount, before the tablet adds an extra column. The
     * decoration uses it to choose between the two margin sets.
     */
    private var realSpanCount = 2
    private val pagerSnapHelper = LinearSnapHelper()

    /**
     * Also called directly from enablePlayVideos, so positions are published without waiting for a
     * real scroll.
     */
    private val findPositionScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // First row at the top, last row at the bottom, otherwise the row in the middle of the visible area
            fun updatePlayableVisibleIndex(dx: Int, dy: Int): List<Int> {
                // Scrolled to the top, the first row is chosen. With 2 columns this gives [0, 1].
                return if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    (0..<layoutManager.spanCount).toList()
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1 ) {
                    // Start of the last row. With 7 items and 2 columns, (6 / 2) * 2 = 6, giving
                    // [6]. With 8 items it gives [6, 7].
                    val startIndex =  ((adapter.itemCount - 1) / layoutManager.spanCount)*layoutManager.spanCount
                    (startIndex..<adapter.itemCount).toList()
                } else {
                    (0..<layoutManager.spanCount).map { playablePosition ->
                        val firstVisibleRow = layoutManager.findFirstVisibleItemPosition() / layoutManager.spanCount
                        // With 2 columns, first visible 4 and last visible 11 give rows 2 and 5.
                        // The middle row is (2 + 5) / 2 = 3, so the positions are [6, 7].
                        val lastVisibleRow = layoutManager.findLastVisibleItemPosition() / layoutManager.spanCount
                        val middleVisibleRow = (firstVisibleRow + lastVisibleRow) / 2
                        val middleVisibleRowFirstPosition = middleVisibleRow * layoutManager.spanCount + playablePosition
                        middleVisibleRowFirstPosition
                    }
                }
            }

            // Uses the same three cases as the function above, so visiblePositions equals
            // playablePositions for every scroll state. dx and dy are not read by either function.
            fun updateVisibleIndex(dx: Int, dy: Int): List<Int> {
                return if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    (0..<layoutManager.spanCount).toList()
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1 ) {
                    val startIndex =  ((adapter.itemCount - 1) / layoutManager.spanCount)*layoutManager.spanCount
                    (startIndex..<adapter.itemCount).toList()
                } else {
                    (0..<layoutManager.spanCount).map { playablePosition ->
                        val firstVisibleRow = layoutManager.findFirstVisibleItemPosition() / layoutManager.spanCount
                        val lastVisibleRow = layoutManager.findLastVisibleItemPosition() / layoutManager.spanCount
                        val middleVisibleRow = (firstVisibleRow + lastVisibleRow) / 2
                        val middleVisibleRowFirstPosition = middleVisibleRow * layoutManager.spanCount + playablePosition
                        middleVisibleRowFirstPosition
                    }
                }
            }

            val playablePositions = updatePlayableVisibleIndex(dx, dy)
            val visiblePositions = updateVisibleIndex(dx, dy)
            // Lists compare by content, so observers are only notified when the chosen positions
            // actually change, not on every scrolled pixel.
            if(playablePositions != playablePositionLiveData.value) {
                playablePositionLiveData.value = playablePositions
            }
            if(visiblePositions != visiblePositionLiveData.value) {
                visiblePositionLiveData.value = visiblePositions
            }

        }
    }

    /**
     * Created once per view instance and sent with every COLLECTION_SHOW trace this view makes.
     */
    private val ixmerioSessionId: String = IxmeRioCommon.makeIxmerioSeesionId()

    /**
     * Builds a new decoration and records it in the field. Callers must remove the previous one
     * first, as setSpanCount does, or both sets of offsets are applied.
     */
    private fun itemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // A removed child can report -1 here. In Kotlin -1 % 2 is -1, so such a view falls
                // into the middle-column branch.
                val position = parent.getChildAdapterPosition(view)
                // realSpanCount 1 becomes 2 columns on a tablet. So spanCount == 1 here only on
                // non-tablets, where the single column gets 16dp side margins.
                if (realSpanCount == 1) {
                    if (spanCount == 1) {
                        outRect.top = 8.toDp(view.context).toInt()
                        outRect.bottom = 8.toDp(view.context).toInt()
                        outRect.left = 16.toDp(view.context).toInt()
                        outRect.right = 16.toDp(view.context).toInt()
                    } else {
                        // With one requested column on a tablet, position 3 gives 3 % 2 = 1 =
                        // spanCount - 1, so it gets 11dp on both sides. Position 2 gives 16dp left
                        // and 6dp right.
                        if (position % spanCount == 0) {
                            outRect.top = 8.toDp(view.context).toInt()
                            outRect.bottom = 8.toDp(view.context).toInt()
                            outRect.left = 16.toDp(view.context).toInt()
                            outRect.right = 6.toDp(view.context).toInt()
                        } else {
                            if (position % spanCount == spanCount - 1) {
                                outRect.top = 8.toDp(view.context).toInt()
                                outRect.bottom = 8.toDp(view.context).toInt()
                                outRect.left = 11.toDp(view.context).toInt()
                                outRect.right = 11.toDp(view.context).toInt()
                            } else {
                                outRect.top = 8.toDp(view.context).toInt()
                                outRect.bottom = 8.toDp(view.context).toInt()
                                outRect.left = 5.toDp(view.context).toInt()
                                outRect.right = 16.toDp(view.context).toInt()
                            }
                        }
                    }
                } else {
                    // Two or more requested columns. With 3 columns, position 4 is middle (10dp
                    // each side), position 5 is last (4dp left, 16dp right), and position 6 starts
                    // a row (16dp left, 4dp right).
                    if (position % spanCount == 0) {
                        outRect.top = 8.toDp(view.context).toInt()
                        outRect.bottom = 8.toDp(view.context).toInt()
                        outRect.left = 16.toDp(view.context).toInt()
                        outRect.right = 4.toDp(view.context).toInt()
                    } else {
                        if (position % spanCount == spanCount - 1) {
                            outRect.top = 8.toDp(view.context).toInt()
                            outRect.bottom = 8.toDp(view.context).toInt()
                            outRect.left = 4.toDp(view.context).toInt()
                            outRect.right = 16.toDp(view.context).toInt()
                        } else {
                            outRect.top = 8.toDp(view.context).toInt()
                            outRect.bottom = 8.toDp(view.context).toInt()
                            outRect.left = 10.toDp(view.context).toInt()
                            outRect.right = 10.toDp(view.context).toInt()
                        }
                    }
                }
            }
        }.also {
            itemDecoration = it
        }
    }

    /**
     * The layout's column count, which includes the tablet's extra column, unlike realSpanCount.
     */
    val spanCount: Int get() = layoutManager.spanCount

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // With no animator, the full-range payload notify after each submit rebinds items without
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(findPositionScrollListener)
        // Runs only on scroll state changes, not on every scrolled pixel, so paging requests
        // happen at most once per state transition.
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Once the shown list reaches maxCount, no further pages are requested; a null
                    // maxCount means no limit.
                    if ((maxCount ?: Int.MAX_VALUE) <= adapter.currentList.size) {
                        return
                    }
                    // Load the next page when close to the end of the list
                    if (adapter.currentList.size - layoutManager.findLastVisibleItemPosition() < 3) {
                        // Page size from the SDK config, falling back to 10 when any part of the
                        // config is null.
                        val paginationCount =
                            IxmeRioNetwork.shortsConfig?.sdk?.listApiPaginationCount ?: 10
                        viewModel.more(paginationCount, true)
                    }
                }
            }
        )
        recyclerView.addItemDecoration(
            itemDecoration()
        )
        // Every viewModel observer needs a LifecycleOwner. Without one, the view only logs, and
        // loaded data is never shown.
        if (context is LifecycleOwner) {
            viewModel.list.observe(context) {
                (maxCount?.toInt()?.let { max -> it.take(max) } ?: it).let { shorts ->
                    adapter.submitList(shorts) {
                        // Runs after the diff is applied. Rebinding every item with a payload
                        // refreshes cells that the diff treated as unchanged.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, "payload")

                        // While moreSuccess has never held a value, no extra page has arrived, so
                        // the list is jumped back to the top. Appended pages keep the scroll
                        // position.
                        if (viewModel.moreSuccess.value == null) {
                            layoutManager.scrollToPositionWithOffset(0, 0)
                        }
                        // INVISIBLE rather than GONE keeps the empty view's layout space.
                        emptyView.visibility =
                            if (adapter.currentList.isEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
            // Only IxmeRioCommonError reaches the handler. Anything else is just logged.
            viewModel.error.observe(context) {
                (it as? IxmeRioCommonError)?.let {
                    handler.onError(context, it)
                } ?: errorIxmeRioLog(it.toString())
            }
            viewModel.loading.observe(context) {
                IxmeRioShortformVerticalTypeViewLoadingObserver(it)
            }
            // Reports COLLECTION_SHOW to the handler and as a trace for the first load.
            // listOfNotNull drops viewTypeToString when it is null. Gson turns the response's
            // short ids and the current filter settings into JSON strings.
            viewModel.initializeSuccess.observe(context) {
                handler.onEvent(
                    context,
                    null,
                    "COLLECTION_SHOW",
                    IxmeRioShortformMessageTemplateInNative("VERTICAL").toMap()
                )
                viewModel.sendEventTrace(
                    srn = it.srn,
                    eventName = "COLLECTION_SHOW",
                    eventType = "VIEW",
                    eventCategory = "COLLECTION",
                    ixmerioSessionId = ixmerioSessionId,
                    values = listOfNotNull(
                        "VERTICAL",
                        viewTypeToString,
                        Gson().toJson(it.shortsList?.mapNotNull { it.shortsId }),
                        Gson().toJson(
                            IxmeRioShortformCollectionData(
                                shortsCollectionId = getShortsCollectionId(),
                                tags = getHashTags(),
                                tagSearchOperator = getTagSearchOperator(),
                                brands = brand,
                                skus = getSkus(),
                                shuffle = viewModel.shuffle
                            )
                        )
                    )
                )
            }
            // Each extra page sends the same COLLECTION_SHOW event as the first load, carrying the
            // ids of that page's response.
            viewModel.moreSuccess.observe(context) {
                handler.onEvent(
                    context,
                    null,
                    "COLLECTION_SHOW",
                    IxmeRioShortformMessageTemplateInNative("VERTICAL").toMap()
                )
                viewModel.sendEventTrace(
                    srn = it.srn,
                    eventName = "COLLECTION_SHOW",
                    eventType = "VIEW",
                    eventCategory = "COLLECTION",
                    ixmerioSessionId = ixmerioSessionId,
                    values = listOfNotNull(
                        "VERTICAL",
                        viewTypeToString,
                        Gson().toJson(it.shortsList?.mapNotNull { it.shortsId }),
                        Gson().toJson(
                            IxmeRioShortformCollectionData(
                                shortsCollectionId = getShortsCollectionId(),
                                tags = getHashTags(),
                                tagSearchOperator = getTagSearchOperator(),
                                brands = brand,
                                skus = getSkus(),
                                shuffle = viewModel.shuffle
                            )
                        )
                    )
                )
            }
        } else {
            Log.e("IxmeRioShortform", IxmeRioCommonErrorData.REQUIRED_COMPONENT_ACTIVITY.toString())
        }
    }

    /**
     * Order matters. clear() and reattaching run first, then positions are computed at once from
     * the current layout. Removing before adding keeps the listener from being registered twice.
     */
    override fun enablePlayVideos() {
        clear()
        onViewAttachedToWindow()
        findPositionScrollListener.onScrolled(recyclerView, recyclerView.scrollX, recyclerView.scrollY)
        recyclerView.removeOnScrollListener(findPositionScrollListener)
        recyclerView.addOnScrollListener(findPositionScrollListener)
    }

    /**
     * Detaching the listener freezes both position LiveData values until enablePlayVideos runs
     * again.
     */
    override fun disablePlayVideos() {
        clear()
        recyclerView.removeOnScrollListener(findPositionScrollListener)
        onViewDetachedFromWindow()
    }

    override fun setScrollEnabled(isEnabled: Boolean) {
        // Suppressing layout also blocks scrolling, so false stops user scrolling and layout
        // updates.
        recyclerView.suppressLayout(!isEnabled)
    }

    override fun scrollToTop(isSmooth: Boolean) {
        if (isSmooth) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            // Offset 0 aligns item 0's top edge with the list's top without animation.
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    fun enableSnap() {
        // The snap helper is only attached here. disableSnap passes null to detach it.
        pagerSnapHelper.attachToRecyclerView(recyclerView)
    }

    fun disableSnap() {
        pagerSnapHelper.attachToRecyclerView(null)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
        // A null container means there is no saved state, so nothing is reloaded. Otherwise the
        // list is fetched again through submit().
        if (container == null) {
            return
        }
        submit()
    }

    fun setViewType(type: cloud.ixmerio.sdk.shorts.IxmeRioShortform.CardViewType) {
        // Any card type other than these three returns early and leaves the adapter's type
        // unchanged.
        val actualType = when(type) {
            cloud.ixmerio.sdk.shorts.IxmeRioShortform.CardViewType.CARD_TYPE0 -> cloud.ixmerio.sdk.shorts.IxmeRioShortform.ViewType.VERTICAL_TYPE0
            cloud.ixmerio.sdk.shorts.IxmeRioShortform.CardViewType.CARD_TYPE1 -> cloud.ixmerio.sdk.shorts.IxmeRioShortform.ViewType.VERTICAL_TYPE1
            cloud.ixmerio.sdk.shorts.IxmeRioShortform.CardViewType.CARD_TYPE2 -> cloud.ixmerio.sdk.shorts.IxmeRioShortform.ViewType.VERTICAL_TYPE2
            else -> return
        }
        adapter.customViewType = actualType
    }

    override fun submit() {
        // Without an access key no request is made, and the current list is left as it is.
        if (IxmeRioCommon.accessKey == null) return
        clear()
        viewModel.shorts(
            shortsCollectionId = getShortsCollectionId(),
            count = IxmeRioNetwork.shortsConfig?.sdk?.listApiInitializeCount ?: 10,
            detailInfo = false,
            finite = null,
            hashTags = getHashTags(),
            tagSearchOperator = getTagSearchOperator(),
            brands = brand,
            skus = getSkus()
        )
    }

    /**
     * Swaps the tracked decoration for a custom one. A later setSpanCount removes it again and
     * installs the built-in margins.
     */
    fun addItemDecoration(decor: RecyclerView.ItemDecoration){
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        itemDecoration = decor
        recyclerView.addItemDecoration(decor)
    }

    /**
     * On a tablet one column is added, so 2 gives a 3-column grid while realSpanCount stays 2. The
     * decoration is rebuilt because its margins depend on both counts.
     */
    fun setSpanCount(
        @IntRange(from = 1)
        spanCount: Int
    ) {
        realSpanCount = spanCount
        layoutManager.setSpanCount(if(context.isTablet) spanCount + 1 else spanCount)
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        recyclerView.addItemDecoration(
            itemDecoration()
        )
    }
}
