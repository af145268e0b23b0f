/*
 * Adapts an IxmeRioShortformBaseTypeView to the adapter's listener interface, so the adapter reads
 * the view's state and reports events back through it. Every property is a getter. LiveData
 * properties hand out the view's own LiveData objects, while each callback property builds a new
 * wrapper object on every read, and that wrapper writes into a view LiveData or calls the view.
 * The view type is fixed at construction, the lifecycle owner is the constructor context itself,
 * and video errors are split between the view's handler and the log.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import cloud.ixmerio.sdk.shorts.IxmeRioShortformAdapter.IxmeRioShortformAdapterListener

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class IxmeRioShortformBaseTypeViewAdapterListener(
    private val context: Context,
    private val view: IxmeRioShortformBaseTypeView,
    private val viewType: IxmeRioShortform.ViewType
) : IxmeRioShortformAdapterListener {
    /**
     * The cast runs on every read, and the context must implement LifecycleOwner or a
     * ClassCastException is thrown.
     */
    override val owner: LifecycleOwner
        get() = context as LifecycleOwner

    override val type: IxmeRioShortform.ViewType
        get() = viewType

    /**
     * Read through on each access, so callers always get the handler the view holds at that
     * moment.
     */
    override val handler: IxmeRioShortformHandler
        get() = view.handler

    /**
     * Glide looks up a RequestManager for the view on every read; a caller that needs one stable
     * instance should keep the result.
     */
    override val requestManager: RequestManager
        get() = Glide.with(view)

    /**
     * Unlike the other LiveData here, this one comes from the view's view model rather than from
     * the view.
     */
    override val shortsCurrentIdLiveData: LiveData<String>
        get() = view.viewModel.currentIdLiveData

    override val shortsCurrentListLiveData: LiveData<List<IxmeRioShortformData>>
        get() = view.shortsCurrentListLiveData

    /**
     * Each read returns a new wrapper, so two reads of this or any other callback property are
     * different objects.
     */
    override val onShortsAttachedListener: (IxmeRioShortformData) -> Unit
        get() = IxmeRioShortformBaseTypeViewOnShortsAttachedListener(view)

    override val onShortsDetachedListener: (IxmeRioShortformData) -> Unit
        get() = IxmeRioShortformBaseTypeViewOnShortsDetachedListener(view)

    /**
     * The wrapper keeps this listener's constructor context and passes it to the handler event it
     * raises on click.
     */
    override val onClickListener: (IxmeRioShortformData, Int, String) -> Unit
        get() = IxmeRioShortformBaseTypeViewOnClickListener(view, context)

    override val onEventDataListener: (IxmeRioShortformOnEventData) -> Unit
        get() = IxmeRioShortformBaseTypeViewOnEventDataListener(view)

    /**
     * The wrapper forwards only to the view's own videoInitializedListener, and only when that
     * callback is set and the item is non-null.
     */
    override val videoInitializedListener: (IxmeRioShortformData) -> Unit
        get() = IxmeRioShortformBaseTypeViewVideoInitializedListener(view)

    /**
     * Removed identifiers are passed straight to the view's remove, with null passed through
     * as-is.
     */
    override val shortsRemovedListener: (String) -> Unit
        get() = IxmeRioShortformBaseTypeViewShortsRemovedListener(view)

    override val onBackPressedLiveData: LiveData<Boolean>
        get() = view.onBackPressedLiveData

    /**
     * This and the other Boolean callbacks below only set the matching view LiveData, so observers
     * of the view act on the value.
     */
    override val writeCommentListener: (Boolean) -> Unit
        get() = IxmeRioShortformBaseTypeViewWriteCommentListener(view)

    override val commentLiveData: LiveData<String>
        get() = view.commentLiveData

    override val referrerLiveData: LiveData<String?>
        get() = view.referrerLiveData

    override val backgroundColorLiveData: LiveData<Int>
        get() = view.backgroundColorLiveData

    override val detachedToWindowLiveData: LiveData<Boolean>
        get() = view.detachedToWindowLiveData

    override val attachedToWindowLiveData: LiveData<Boolean>
        get() = view.attachedToWindowLiveData

    override val visibleTitleLiveData: LiveData<Boolean>
        get() = view.visibleTitleLiveData

    override val visibleDescriptionLiveData: LiveData<Boolean>
        get() = view.visibleDescriptionLiveData

    override val visibleViewCountLiveData: LiveData<Boolean>
        get() = view.visibleViewCountLiveData

    override val visibleProductCountLiveData: LiveData<Boolean>
        get() = view.visibleProductCountLiveData

    override val visibleBrandLiveData: LiveData<Boolean>
        get() = view.visibleBrandLiveData

    override val isShuffleLiveData: LiveData<Boolean>
        get() = view.isShuffleLiveData

    override val radiusLiveData: LiveData<Float?>
        get() = view.radiusLiveData

    override val volumeMuteLiveData: LiveData<Boolean>
        get() = view.volumeMuteLiveData

    override val showCommentInputListener: (Boolean) -> Unit
        get() = IxmeRioShortformBaseTypeViewShowCommentInputListener(view)

    override val focusCommentInputListener: (Boolean) -> Unit
        get() = IxmeRioShortformBaseTypeViewFocusCommentInputListener(view)

    override val keyboardHeightLiveData: LiveData<Int>
        get() = view.keyboardHeightLiveData

    override val shownCommentInputLiveData: LiveData<Boolean>
        get() = view.shownCommentInputLiveData

    override val commentInputHeightLiveData: LiveData<Int>
        get() = view.commentInputHeightLiveData

    override val visibleBackButtonLiveData: LiveData<Boolean>
        get() = view.visibleBackButtonLiveData

    override val enableSwipeDownListener: (Boolean) -> Unit
        get() = IxmeRioShortformBaseTypeViewEnableSwipeDownListener(view)

    /**
     * Both share callbacks store the given context with the payload in one Pair, so observers
     * receive the context together with the URL or data.
     */
    override val shareUrlListener: (Context, String) -> Unit
        get() = IxmeRioShortformBaseTypeViewShareUrlListener(view)

    override val shareDataListener: (Context, IxmeRioShortformShareData) -> Unit
        get() = IxmeRioShortformBaseTypeViewShareDataListener(view)

    // SDK errors go to the handler; any other throwable is only logged.
    override val videoErrorListener: (Throwable) -> Unit
        get() = { throwable ->
            (throwable as? IxmeRioCommonError)?.let {
                // The handler here is this listener's own getter, so the error reaches the handler
                // the view holds at the time of the error.
                handler.onError(context, it)
            } ?: errorIxmeRioLog(throwable.toString())
        }

    /**
     * The banner and product wrappers return early on a null identifier or payload, which leaves
     * their LiveData unchanged.
     */
    override val bannerDataListener: (IxmeRioShortformIdentifier, String) -> Unit
        get() = IxmeRioShortformBaseTypeViewBannerDataListener(view)

    override val configurationChangedLiveData: LiveData<Boolean>
        get() = view.configurationChangedLiveData

    override val productDataListener: (IxmeRioShortformIdentifier, IxmeRioShortformProductData) -> Unit
        get() = IxmeRioShortformBaseTypeViewProductDataListener(view)

    override val playOnlyWifiLiveData: LiveData<Boolean>
        get() = view.playOnlyWifiLiveData

    /**
     * Both position lists are the view's own LiveData, read as they are; nothing here computes
     * them.
     */
    override val visiblePositionLiveData: LiveData<List<Int>>
        get() = view.visiblePositionLiveData

    override val playablePositionLiveData: LiveData<List<Int>>
        get() = view.playablePositionLiveData
}
