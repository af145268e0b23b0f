/*
 * Shows short-form items in a horizontally scrolling RecyclerView, loads them page by page through
 * the view model, and publishes which positions should play. One scroll listener turns the layout
 * manager's visible range into playable and visible position lists, chosen by playableType and
 * snap state. A second listener requests the next page near the end of the list. If the context is
 * a LifecycleOwner, init registers observers that feed the adapter, route errors and send
 * COLLECTION_SHOW events and traces. Layout state is saved and restored under a key built from the
 * lifecycle scope and the bound data.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.shorts.IxmeRioShortform.PlayableType
import com.google.gson.Gson

@Keep
class IxmeRioShortformHorizontalTypeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : IxmeRioShortformBaseTypeView(
  context,
  attrs,
  defStyleAttr,
  IxmeRioShortform.ViewType.HORIZONTAL_TYPE1
) {

  /**
   * Set to true only by enableSnap and back to false by disableSnap; in CENTER mode it makes the
   * position listener choose the first fully visible item.
   */
  private var isSnap = false
  private var playableType = PlayableType.FIRST
  private var itemDecoration: ItemDecoration? = null
  /**
   * Created once per view instance and attached to every COLLECTION_SHOW trace this view sends.
   */
  private val ixmerioSessionId = IxmeRioCommon.makeIxmerioSeesionId()

  /**
   * The root is inflated lazily; recyclerView and emptyView are looked up from it the first time
   * they are read, which happens in init.
   */
  private val view: View by lazy(IxmeRioShortformHorizontalTypeViewInflater(context, this))

  private val recyclerView: RecyclerView by lazy {
    view.findViewById<RecyclerView>(R.id.recyclerView)
  }

  private val emptyView: View by lazy {
    view.findViewById<View>(R.id.emptyView)
  }

  private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

  /**
   * Created here but only attached to the list by enableSnap.
   */
  private val pagerSnapHelper = IxmeRioShortformHorizontalTypeViewSnapHelper(context)

  private val findPositionScrollListener = object : OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)

      // FIRST, snapped CENTER, or a list scrolled to its start picks the first fully visible item.
      // Otherwise it picks the last item once that item is fully visible, or else the midpoint of
      // the partly visible range: visible 3..6 gives (3+6)/2 = 4 by integer division.
      val position = if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || playableType == PlayableType.FIRST || (playableType == PlayableType.CENTER && isSnap)) {
        layoutManager.findFirstCompletelyVisibleItemPosition()
      } else if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
        layoutManager.findLastCompletelyVisibleItemPosition()
      } else {
        (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2
      }


      // Edge items count as playable only while enough of their width is on screen
      val positions = if (playableType == PlayableType.ALL) {
        // The left edge item counts if no more than two thirds of its width is off screen. With
        // width 300, x = -150 gives -150 + 200 = 50 >= 0, so it counts; x = -250 gives -50, so the
        // first fully visible item is used instead.
        val firstVisiblePosition = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())?.let { view ->
          val padding = (view.width * 2 / 3).toFloat()
          if (view.x + padding >= 0) {
            layoutManager.findFirstVisibleItemPosition()
          } else {
            layoutManager.findFirstCompletelyVisibleItemPosition()
          }
        } ?: layoutManager.findFirstVisibleItemPosition()

        val lastVisiblePosition = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition())?.let { view ->
          val padding = (view.width / 3).toFloat()
          // The right edge item counts while its left edge is no further right than a third of its
          // width inside the list. With a list width of 1000 and an item width of 300, x = 800
          // gives -100 and counts; x = 950 gives 50 and falls back to the last fully visible item.
          if (view.x + padding - recyclerView.width <= 0) {
            layoutManager.findLastVisibleItemPosition()
          } else {
            layoutManager.findLastCompletelyVisibleItemPosition()
          }
        } ?: layoutManager.findLastVisibleItemPosition()

        (firstVisiblePosition..lastVisiblePosition).toList()
      } else {
        // Modes other than ALL always publish a single position.
        listOf(position)
      }

      // Both lists are assigned only when they change, so observers are not notified on every
      // scrolled pixel.
      if (playablePositionLiveData.value != positions) {
        playablePositionLiveData.value = positions
      }
      if (visiblePositionLiveData.value != positions) {
        visiblePositionLiveData.value = positions
      }
    }
  }

  init {
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    // Without an animator, list updates apply at once, including the full-range payload change
    // sent after each submit.
    recyclerView.itemAnimator = null
    // This same listener instance is removed by disablePlayVideos and re-added by
    // enablePlayVideos.
    recyclerView.addOnScrollListener(findPositionScrollListener)
    recyclerView.addOnScrollListener(object : OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Paging stops once the shown list reaches maxCount items. A null maxCount means no
        // limit.
        if ((maxCount ?: Int.MAX_VALUE) <= adapter.currentList.size) {
          return
        }

        // Load the next page when close to the end of the list
        if (adapter.currentList.size - layoutManager.findLastVisibleItemPosition() < 3) {
          viewModel.more(IxmeRioNetwork.shortsConfig?.sdk?.listApiPaginationCount ?: 10, true)
        }
      }
    })
    // The default decoration is kept in itemDecoration so that addItemDecoration can replace it
    // later.
    recyclerView.addItemDecoration(this.itemDecoration())

    (context.let { it as? LifecycleOwner })?.apply {
      viewModel.list.observe(this) { list ->
        val newList = maxCount?.let { max -> list.take(max) } ?: list
        adapter.submitList(newList) {
          // Rebinds every row with the payload, so rows that the diff left unchanged are still
          // refreshed.
          adapter.notifyItemRangeChanged(0, adapter.itemCount, "payload")
          // The list jumps back to its start while moreSuccess holds no value, that is, on updates
          // that did not come from loading a further page.
          if (viewModel.moreSuccess.value == null) {
            layoutManager.scrollToPositionWithOffset(0, 0)
          }
          val isEmptyView = adapter.currentList.isEmpty()
          // INVISIBLE keeps the empty view's layout space.
          emptyView.visibility = if (isEmptyView) View.VISIBLE else View.INVISIBLE
        }
      }
      // IxmeRioCommonError values go to the handler. Any other throwable is only logged.
      viewModel.error.observe(this) { throwable ->
        (throwable as? IxmeRioCommonError)?.let { error ->
          handler.onError(context, error)
        } ?: run {
          errorIxmeRioLog(throwable.toString())
        }
      }

      viewModel.loading.observe(this) { IxmeRioShortformHorizontalTypeViewLoadingObserver.invoke(it) }

      // Runs when the first page loads; it notifies the handler and sends a trace whose values
      // hold the shown item ids and the current filter settings as JSON. listOfNotNull drops
      // viewTypeToString if it is null.
      viewModel.initializeSuccess.observe(this) { collectionResponse ->
        handler.onEvent(
          context,
          null,
          "COLLECTION_SHOW",
          IxmeRioShortformMessageTemplateInNative("HORIZONTAL").toMap()
        )

        viewModel.sendEventTrace(
          srn = collectionResponse.srn,
          eventName = "COLLECTION_SHOW",
          "VIEW",
          eventCategory = "COLLECTION",
          ixmerioSessionId = ixmerioSessionId,
          values = listOfNotNull(
            "HORIZONTAL",
            viewTypeToString,
            Gson().toJson(collectionResponse.shortsList?.mapNotNull { shortsData ->
              shortsData.shortsId
            }),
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
        )
      }

      // Sends the same event and trace for each further page that loads.
      viewModel.moreSuccess.observe(this) { collectionResponse ->
        handler.onEvent(
          context,
          null,
          "COLLECTION_SHOW",
          IxmeRioShortformMessageTemplateInNative("HORIZONTAL").toMap()
        )

        viewModel.sendEventTrace(
          srn = collectionResponse.srn,
          eventName = "COLLECTION_SHOW",
          "VIEW",
          eventCategory = "COLLECTION",
          ixmerioSessionId = ixmerioSessionId,
          values = listOfNotNull(
            "HORIZONTAL",
            viewTypeToString,
            Gson().toJson(collectionResponse.shortsList?.mapNotNull { shortsData ->
              shortsData.shortsId
            }),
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
        )
      }

      lifecycle.addObserver(IxmeRioShortformHorizontalTypeViewLifecycleObserver())
    } ?: run {
      Log.e("IxmeRioShortform", IxmeRioCommonErrorData.REQUIRED_COMPONENT_ACTIVITY.toString())
    }
  }

  override fun submit() {
    // Nothing is requested while no access key is set; otherwise the old state is cleared first
    // and a first page of the configured size, or 10, is requested.
    IxmeRioCommon.accessKey?.let {
      this.clear()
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
  }

  fun submit(collectionData: IxmeRioShortformCollectionData?, response: IxmeRioShortformCollectionResponse) {
    // Hands an already fetched response to the view model instead of requesting one.
    viewModel.shorts(collectionData, response)
  }

  private fun itemDecoration(): ItemDecoration {
    return IxmeRioShortformHorizontalTypeViewItemDecoration().also {
      itemDecoration = it
    }
  }

  fun addItemDecoration(decor: ItemDecoration) {
    // Removes the current decoration first, so only one custom decoration is applied at a time.
    itemDecoration?.apply {
      recyclerView.removeItemDecoration(this)
    }
    itemDecoration = decor
    recyclerView.addItemDecoration(decor)
  }

  /**
   * Stops publishing playback positions until enablePlayVideos re-adds the listener.
   */
  override fun disablePlayVideos() {
    this.clear()
    recyclerView.removeOnScrollListener(findPositionScrollListener)
    this.onViewDetachedFromWindow()
  }

  fun disableSnap() {
    isSnap = false
    // Passing null detaches the snap helper from the list.
    pagerSnapHelper.attachToRecyclerView(null)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
    super.dispatchRestoreInstanceState(container)
    if (container != null) {
      // A restore that brings saved state reloads the list from the first page.
      submit()
    }
  }

  override fun enablePlayVideos() {
    this.clear()
    this.onViewAttachedToWindow()
    // Publishes positions right away without waiting for a scroll; the listener ignores the dx and
    // dy values.
    findPositionScrollListener.onScrolled(recyclerView, recyclerView.scrollX, recyclerView.scrollY)
    // Removing before adding keeps the listener registered only once.
    recyclerView.removeOnScrollListener(findPositionScrollListener)
    recyclerView.addOnScrollListener(findPositionScrollListener)
  }

  fun enableSnap() {
    isSnap = true
    pagerSnapHelper.attachToRecyclerView(recyclerView)
  }

  fun onBindViewHolder(data: Any) {
    // The context must be a LifecycleOwner or the cast throws; when no state is stored under the
    // key, the method returns without changing the scroll.
    layoutManager.onRestoreInstanceState(
      cloud.ixmerio.sdk.shorts.IxmeRioShortform.restoredHolderMap["${(context as LifecycleOwner).lifecycleScope}${data}"] ?: return
    )
  }

  fun onViewRecycled(data: Any) {
    // Nothing is stored when the layout manager returns no state, so any earlier entry under the
    // key stays.
    cloud.ixmerio.sdk.shorts.IxmeRioShortform.restoredHolderMap["${(context as LifecycleOwner).lifecycleScope}${data}"] =
      layoutManager.onSaveInstanceState() ?: return
  }

  override fun scrollToTop(isSmooth: Boolean) {
    if (isSmooth) {
      recyclerView.smoothScrollToPosition(0)
    } else {
      layoutManager.scrollToPositionWithOffset(0, 0)
    }
  }

  override fun setNestedScrollingEnabled(enabled: Boolean) {
    super.setNestedScrollingEnabled(enabled)
    recyclerView.isNestedScrollingEnabled = enabled
  }

  fun setPlayableType(type: PlayableType) {
    this.playableType = type
  }

  override fun setScrollEnabled(isEnabled: Boolean) {
    // A suppressed layout ignores scrolling and layout requests.
    recyclerView.suppressLayout(!isEnabled)
  }

  fun setViewType(type: IxmeRioShortform.CardViewType) {
    // Maps each card type to the matching horizontal view type; any other value leaves the adapter
    // unchanged.
    when (type) {
      IxmeRioShortform.CardViewType.CARD_TYPE0 -> {
        adapter.customViewType = IxmeRioShortform.ViewType.HORIZONTAL_TYPE0
      }
      IxmeRioShortform.CardViewType.CARD_TYPE1 -> {
        adapter.customViewType = IxmeRioShortform.ViewType.HORIZONTAL_TYPE1
      }
      IxmeRioShortform.CardViewType.CARD_TYPE2 -> {
        adapter.customViewType = IxmeRioShortform.ViewType.HORIZONTAL_TYPE2
      }
      else -> {}
    }
  }

}
