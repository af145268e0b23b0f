/*
 * Shows shortform items as a grid of cards in a RecyclerView, using the adapter, viewModel and
 * handler from the base view. The init block wires the layout manager, adapter, scroll listeners
 * and spacing decoration, then observes the viewModel's LiveData if the context is a
 * LifecycleOwner. One scroll listener works out which row may play and which is visible and
 * publishes both. Another asks for the next page when the end is near. submit() clears the view
 * and requests the first page, and restoring instance state calls it again.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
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
 * Card grid view whose column count grows by one on tablets and whose spacing depends on the
 * column count the caller asked for; list data, errors, loading state and event traces all flow
 * through the viewModel observed in init.
 */
@Keep
class IxmeRioShortformCardTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IxmeRioShortformBaseTypeView(
    context,
    attrs,
    defStyleAttr,
    IxmeRioShortform.ViewType.CARD_TYPE1
) {

    /**
     * Decoration currently added to the RecyclerView, kept so it can be removed before another is
     * added; itemDecoration() and addItemDecoration() both overwrite it.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Inflated once on first use; recyclerView and emptyView are looked up inside it, so touching
     * either forces this inflation.
     */
    private val view: View by lazy(IxmeRioShortformCardTypeViewInflater(context, this))

    private val recyclerView by lazy {
        view.findViewById<RecyclerView>(R.id.recyclerView)
    }

    private val emptyView by lazy {
        view.findViewById<View>(R.id.emptyView)
    }

    private val layoutManager: GridLayoutManager by lazy(
        IxmeRioShortformCardTypeViewLayoutManagerInitializer(context)
    )

    /**
     * Span count as the caller gave it, before the tablet extra column; the decoration reads it to
     * choose wide outer margins for one requested column.
     */
    private var realSpanCount = 1

    /**
     * On a tablet one column is added, so 2 becomes 3. The old decoration is removed and a new one
     * added so only one spacing decoration stays active.
     */
    fun setSpanCount(@androidx.annotation.IntRange(from = 1) spanCount: Int) {
        this.realSpanCount = spanCount
        layoutManager.spanCount = if (context.isTablet) {
            spanCount + 1
        } else {
            spanCount
        }
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        recyclerView.addItemDecoration(itemDecoration())
    }

    /**
     * Returns the layout manager's count, which includes the tablet extra column, so it can differ
     * from the value passed to setSpanCount.
     */
    fun getSpanCount(): Int {
        return layoutManager.spanCount
    }

    /**
     * Removing the position listener stops updates to the playable and visible positions until
     * enablePlayVideos registers it again.
     */
    override fun disablePlayVideos() {
        clear()
        recyclerView.removeOnScrollListener(findPositionScrollListener)
        onViewDetachedFromWindow()
    }

    /**
     * The listener is run once directly so positions are published at once instead of after the
     * next scroll. Removing before adding keeps it registered only once, since init already added
     * it.
     */
    override fun enablePlayVideos() {
        clear()
        onViewAttachedToWindow()
        findPositionScrollListener.onScrolled(
            recyclerView,
            recyclerView.scrollX,
            recyclerView.scrollY
        )
        recyclerView.removeOnScrollListener(findPositionScrollListener)
        recyclerView.addOnScrollListener(findPositionScrollListener)
    }

    private val pagerSnapHelper = PagerSnapHelper()

    /**
     * Makes flings settle on a single item.
     */
    fun enableSnap() {
        pagerSnapHelper.attachToRecyclerView(recyclerView)
    }

    fun disableSnap() {
        // Passing null detaches the snap helper again.
        pagerSnapHelper.attachToRecyclerView(null)
    }

    // Publishes the positions that may play and the positions that are visible, row by row
    private val findPositionScrollListener = object : RecyclerView.OnScrollListener() {
        // Both lists follow the same three cases. With spanCount 2 and 10 items: if position 0 is
        // fully visible, the result is [0,1]. If the last item is not fully visible and rows 1 to
        // 4 show (first visible 3, last 8), the middle row (1+4)/2 = 2 gives [4,5]. If item 9 is
        // fully visible, the last row (9/2 = 4) gives [8,9], and with 9 items only [8]. An empty
        // list gives -1 == -1, so the last case runs and returns an empty list.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val firstVisibleCompletePosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            val playable = when {
                firstVisibleCompletePosition == 0 -> {
                    (0..<layoutManager.spanCount).toList()
                }

                layoutManager.findLastCompletelyVisibleItemPosition() != adapter.itemCount - 1 -> {
                    // the row in the middle of the visible rows
                    (0..<layoutManager.spanCount).map { current ->
                        val realFirst = layoutManager.findFirstVisibleItemPosition() /
                                layoutManager.spanCount
                        val realLast = layoutManager.findLastVisibleItemPosition() /
                                layoutManager.spanCount
                        val realCurrent = (realFirst + realLast) / 2
                        current + realCurrent * layoutManager.spanCount
                    }
                }

                else -> {
                    val lineCount = (adapter.itemCount - 1) / layoutManager.spanCount
                    (lineCount * layoutManager.spanCount..<adapter.itemCount).toList()
                }
            }

            val visible = when {
                layoutManager.findFirstCompletelyVisibleItemPosition() == 0 -> {
                    (0..<layoutManager.spanCount).toList()
                }

                layoutManager.findLastCompletelyVisibleItemPosition() != adapter.itemCount - 1 -> {
                    (0..<layoutManager.spanCount).map { current ->
                        val realFirst = layoutManager.findFirstVisibleItemPosition() /
                                layoutManager.spanCount
                        val realLast = layoutManager.findLastVisibleItemPosition() /
                                layoutManager.spanCount
                        val realCurrent = (realFirst + realLast) / 2
                        current + realCurrent * layoutManager.spanCount
                    }
                }

                else -> {
                    val lineCount = (adapter.itemCount - 1) / layoutManager.spanCount
                    (lineCount * layoutManager.spanCount..<adapter.itemCount).toList()
                }
            }

            // List equality compares contents, so observers are notified only when the set of
            // positions really changes, not on every scrolled pixel.
            if (playablePositionLiveData.value != playable) {
                playablePositionLiveData.value = playable
            }
            if (visiblePositionLiveData.value != visible) {
                visiblePositionLiveData.value = visible
            }
        }
    }

    /**
     * Created once per view and passed with every event trace this view sends, so traces from its
     * initial and later pages share it.
     */
    private val ixmerioSessionId = IxmeRioCommon.makeIxmerioSeesionId()

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // With no item animator, the range change sent after each list update redraws without
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(findPositionScrollListener)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Runs on every scroll state change, including when scrolling stops.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Once the shown items reach maxCount, no further pages are requested.
                // A null maxCount means no limit.
                if ((maxCount ?: Int.MAX_VALUE) <= adapter.currentList.size) return

                // Fewer than 3 items after the last visible one triggers a page request. With 20
                // items and last visible 18, 20 - 18 = 2, so more are requested, using the
                // configured page size or 10.
                if (adapter.currentList.size - layoutManager.findLastVisibleItemPosition() < 3) {
                    viewModel.more(
                        IxmeRioNetwork.shortsConfig?.sdk?.listApiPaginationCount ?: 10,
                        true
                    )
                }
            }
        })
        recyclerView.addItemDecoration(itemDecoration())

        // LiveData needs a LifecycleOwner to observe. Without one, only an error is logged and the
        // view never receives data.
        if (context is LifecycleOwner) {
            with(viewModel) {
                list.observe(context) {
                    // A maxCount cuts the list, so 12 items with maxCount 5 show the first 5. A
                    // null maxCount passes the list unchanged.
                    val list = maxCount?.let { max ->
                        it.take(max)
                    } ?: it
                    // The callback runs after the diff is applied. The ranged change with a
                    // payload then rebinds every item, including those the diff treated as
                    // unchanged.
                    adapter.submitList(list) {
                        with(adapter) {
                            notifyItemRangeChanged(
                                0,
                                itemCount,
                                "payload"
                            )
                        }

                        // While moreSuccess holds no value, each new list jumps to the top. Once a
                        // further page has loaded, the scroll position is kept.
                        if (viewModel.moreSuccess.value == null) {
                            layoutManager.scrollToPositionWithOffset(0, 0)
                        }

                        // INVISIBLE keeps the empty view's layout space while items are shown.
                        emptyView.visibility =
                            if (adapter.currentList.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                    }
                }
                // Only IxmeRioCommonError reaches the handler. Any other error is only logged.
                error.observe(context) {
                    (it as? IxmeRioCommonError)?.let { error ->
                        handler.onError(context, error)
                    } ?: run {
                        it.toString().errorIxmeRioLog()
                    }
                }
                loading.observe(context, IxmeRioShortformCardTypeViewLoadingObserver)
                // First page loaded: tells the handler and sends a COLLECTION_SHOW trace holding
                // the card type, view type, loaded ids and the query parameters as JSON.
                // listOfNotNull drops any null entry.
                initializeSuccess.observe(context) {
                    handler.onEvent(
                        context,
                        null,
                        "COLLECTION_SHOW",
                        IxmeRioShortformMessageTemplateInNative("CARD").toMap()
                    )
                    viewModel.sendEventTrace(
                        srn = it.srn,
                        eventName = "COLLECTION_SHOW",
                        eventType = "VIEW",
                        eventCategory = "COLLECTION",
                        values = listOfNotNull(
                            "CARD",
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
                        ),
                        ixmerioSessionId = ixmerioSessionId
                    )


                }

                // Each further page sends the same COLLECTION_SHOW event and trace, with the ids
                // carried by the value moreSuccess emitted.
                moreSuccess.observe(context) {
                    handler.onEvent(
                        context,
                        null,
                        "COLLECTION_SHOW",
                        IxmeRioShortformMessageTemplateInNative("CARD").toMap()
                    )
                    viewModel.sendEventTrace(
                        srn = it.srn,
                        eventName = "COLLECTION_SHOW",
                        eventType = "VIEW",
                        eventCategory = "COLLECTION",
                        values = listOfNotNull(
                            "CARD",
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
                        ),
                        ixmerioSessionId = ixmerioSessionId
                    )


                }
            }
        } else {
            Log.e("IxmeRioShortform", IxmeRioCommonErrorData.REQUIRED_COMPONENT_ACTIVITY.toString())
        }
    }

    /**
     * Builds a new decoration and records it in the field. The caller must add the returned object
     * itself, as init and setSpanCount do. The counts are read each time offsets are measured, so
     * they follow the latest setSpanCount.
     */
    private fun itemDecoration(): RecyclerView.ItemDecoration {
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                // One requested column gets wider outer margins. On a tablet this means 2 real
                // columns: position 0 gets left 32 and right 16, position 1 gets left 16 and right
                // 32.
                if (realSpanCount == 1) {
                    if (getSpanCount() == 1) {
                        outRect.top = 16.toDp(view.context).toInt()
                        outRect.bottom = 16.toDp(view.context).toInt()
                        outRect.left = 32.toDp(view.context).toInt()
                        outRect.right = 32.toDp(view.context).toInt()
                    } else if (parent.getChildAdapterPosition(view) % getSpanCount() == 0) {
                        outRect.top = 16.toDp(view.context).toInt()
                        outRect.bottom = 16.toDp(view.context).toInt()
                        outRect.left = 32.toDp(view.context).toInt()
                        outRect.right = 16.toDp(view.context).toInt()
                    } else if (parent.getChildAdapterPosition(view) % getSpanCount() == getSpanCount() - 1) {
                        outRect.top = 16.toDp(view.context).toInt()
                        outRect.bottom = 16.toDp(view.context).toInt()
                        outRect.left = 16.toDp(view.context).toInt()
                        outRect.right = 32.toDp(view.context).toInt()
                    } else {
                        outRect.top = 16.toDp(view.context).toInt()
                        outRect.bottom = 16.toDp(view.context).toInt()
                        outRect.left = 24.toDp(view.context).toInt()
                        outRect.right = 24.toDp(view.context).toInt()
                    }
                } else {
                    // Two or more requested columns use 16 at the outer edges and 4 between
                    // neighbors; middle columns get 10 on each side.
                    if (parent.getChildAdapterPosition(view) % getSpanCount() == 0) {
                        outRect.top = 16.toDp(view.context).toInt()
                        outRect.bottom = 16.toDp(view.context).toInt()
                        outRect.left = 16.toDp(view.context).toInt()
                        outRect.right = 4.toDp(view.context).toInt()
                    } else if (parent.getChildAdapterPosition(view) % getSpanCount() == getSpanCount() - 1) {
                        outRect.top = 16.toDp(view.context).toInt()
                        outRect.bottom = 16.toDp(view.context).toInt()
                        outRect.left = 4.toDp(view.context).toInt()
                        outRect.right = 16.toDp(view.context).toInt()
                    } else {
                        outRect.top = 16.toDp(view.context).toInt()
                        outRect.bottom = 16.toDp(view.context).toInt()
                        outRect.left = 10.toDp(view.context).toInt()
                        outRect.right = 10.toDp(view.context).toInt()
                    }

                }
            }
        }

        this.itemDecoration = itemDecoration

        return itemDecoration
    }

    /**
     * Replaces the tracked decoration with the caller's own. A later setSpanCount removes this one
     * and adds a built-in decoration back.
     */
    fun addItemDecoration(decor: RecyclerView.ItemDecoration) {
        itemDecoration?.let(recyclerView::removeItemDecoration)
        itemDecoration = decor
        recyclerView.addItemDecoration(decor)
    }

    /**
     * The non-smooth branch jumps with offset 0, so the first item's top is aligned with the
     * list's top.
     */
    override fun scrollToTop(isSmooth: Boolean) {
        if (isSmooth) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Writes into LiveData shared from the base view, so every observer of it sees the new value.
     */
    fun setVisibleDescription(visible: Boolean) {
        visibleDescriptionLiveData.value = visible
    }

    /**
     * suppressLayout(true) stops both layout passes and scrolling, so false re-enables them.
     */
    override fun setScrollEnabled(isEnabled: Boolean) {
        recyclerView.suppressLayout(!isEnabled)
    }

    /**
     * Does nothing without an access key. Otherwise it clears the view and requests the first
     * page, using the configured initial count or 10 and the current collection, tags, operator,
     * brands and skus.
     */
    override fun submit() {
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
     * Maps each card type one-to-one onto the adapter's view type; the base constructor was given
     * CARD_TYPE1.
     */
    fun setViewType(type: IxmeRioShortform.CardViewType) {
        when (type) {
            IxmeRioShortform.CardViewType.CARD_TYPE0 -> {
                adapter.customViewType = IxmeRioShortform.ViewType.CARD_TYPE0
            }

            IxmeRioShortform.CardViewType.CARD_TYPE1 -> {
                adapter.customViewType = IxmeRioShortform.ViewType.CARD_TYPE1
            }

            IxmeRioShortform.CardViewType.CARD_TYPE2 -> {
                adapter.customViewType = IxmeRioShortform.ViewType.CARD_TYPE2
            }
        }
    }

    /**
     * After state is restored from a container, the list is requested again through submit(),
     * which still requires an access key. A null container skips the request.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
        if (container == null) {
            return
        }
        submit()
    }
}
