/*
 * Base Android view for a short-form video list that stores filter settings (brands, hashtags,
 * SKUs, collection id, tag operator) and copies each one into the adapter, while display and
 * playback options are held as LiveData fields that other components observe. The plain
 * MutableLiveData fields keep the latest value, and the IxmeRioSingleLiveData fields carry
 * one-shot signals such as back presses, window attach and detach, configuration changes and
 * comment input. A lazily created view model holds the current list and the shuffle flag, and
 * remove() resubmits a filtered list and then re-enables playback after a short delay. Instance
 * state goes through IxmeRioDataSaver after the framework's own save or restore.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.utils.IxmeRioDataSaver
import cloud.ixmerio.sdk.common.utils.IxmeRioSingleLiveData
import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
abstract class IxmeRioShortformBaseTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    type: IxmeRioShortform.ViewType,
) : ConstraintLayout(context, attrs, defStyleAttr),
    IxmeRioShortformSubmitListener,
    IxmeRioShortformPlayEnableListener,
    IxmeRioShortformScrollableListener,
    IxmeRioShortformScrollEnabledListener {

    /**
     * Filter fields are written only by their setters below, and each setter also forwards the
     * value to the adapter so the two stay in step.
     */
    private var brands: List<String>? = null
    private var hashTags: List<String>? = null
    /**
     * Stored here only, either directly or through setMaxCount; nothing in this class reads it.
     */
    var maxCount: Int? = null
    private var shortsCollectionId: String? = null
    private var skus: List<String>? = null
    private var tagSearchOperator: IxmeRioShortformTagSearchOperator? = null
    /**
     * The setter is private, so outside this class the listener can only be installed through
     * setVideoInitializedListener.
     */
    internal var videoInitializedListener: ((IxmeRioShortformData) -> Unit)? = null
        private set

    /**
     * Built on first access, for example by the first enableShuffle, remove or sendEventTrace
     * call, with the view's context passed to the initializer.
     */
    internal val viewModel: IxmeRioShortformViewModel by lazy(IxmeRioShortformBaseTypeViewViewModelInitializer(context))

    /**
     * Created during construction, and the listener receives this view and the constructor's type,
     * which is used nowhere else in this class.
     */
    internal val adapter = IxmeRioShortformAdapter(IxmeRioShortformBaseTypeViewAdapterListener(context, this, type))

    val shortsCurrentListLiveData = MutableLiveData<List<IxmeRioShortformData>>(emptyList())

    internal val radiusLiveData = MutableLiveData<Float?>(null)
    val playablePositionLiveData = MutableLiveData<List<Int>>(emptyList())
    val visiblePositionLiveData = MutableLiveData<List<Int>>(emptyList())
    internal val visibleViewCountLiveData = MutableLiveData<Boolean>(true)
    internal val visibleProductCountLiveData = MutableLiveData<Boolean>(true)
    internal val visibleTitleLiveData = MutableLiveData<Boolean>(true)
    val visibleDescriptionLiveData = MutableLiveData<Boolean>(true)
    internal val visibleBrandLiveData = MutableLiveData<Boolean>(true)
    val visibleBackButtonLiveData = MutableLiveData<Boolean>(false)
    /**
     * Default card colour, kept until setCardBackgroundColor replaces it.
     */
    internal val backgroundColorLiveData = MutableLiveData<Int>(Color.parseColor("#CBCBCB"))
    val isShuffleLiveData = MutableLiveData<Boolean>(false)

    val commentLiveData = MutableLiveData("")
    internal val shownCommentInputLiveData = IxmeRioSingleLiveData<Boolean>()

    val keyboardHeightLiveData = MutableLiveData<Int>(0)
    val commentInputHeightLiveData = MutableLiveData<Int>(0)
    internal val playOnlyWifiLiveData = MutableLiveData<Boolean>(false)
    val volumeMuteLiveData = IxmeRioSingleLiveData<Boolean>()

    val onBackPressedLiveData = IxmeRioSingleLiveData<Boolean>()
    internal val configurationChangedLiveData = IxmeRioSingleLiveData<Boolean>()
    internal val attachedToWindowLiveData = IxmeRioSingleLiveData<Boolean>()
    internal val detachedToWindowLiveData = IxmeRioSingleLiveData<Boolean>()

    internal val referrerLiveData = IxmeRioSingleLiveData<String?>()

    internal val enableSwipeDownLiveData = IxmeRioSingleLiveData<Boolean>()

    internal val showCommentInputLiveData = IxmeRioSingleLiveData<Boolean>()
    internal val focusCommentInputLiveData = IxmeRioSingleLiveData<Boolean>()
    internal val writeCommentLiveData = IxmeRioSingleLiveData<Boolean>()

    internal val productDataLiveData = IxmeRioSingleLiveData<Pair<IxmeRioShortformIdentifier, IxmeRioShortformProductData>>()
    internal val bannerDataLiveData = IxmeRioSingleLiveData<Pair<IxmeRioShortformIdentifier, String>>()
    internal val onEventLiveData = IxmeRioSingleLiveData<IxmeRioShortformOnEventData?>()
    internal val shareDataLiveData = IxmeRioSingleLiveData<Pair<Context, IxmeRioShortformShareData>>()
    internal val shareUrlLiveData = IxmeRioSingleLiveData<Pair<Context, String>>()
    internal val onShortsAttachedLiveData = IxmeRioSingleLiveData<IxmeRioShortformData>()
    internal val onShortsDetachedLiveData = IxmeRioSingleLiveData<IxmeRioShortformData>()

    // View already declares getHandler(), so this accessor is exposed under another JVM name
    @get:JvmName("getHandler_2")
    var handler: IxmeRioShortformHandler = IxmeRioShortformHandler()

    /**
     * Unlike the other filters, brands are exposed as a read-only property rather than a getter
     * function.
     */
    val brand: List<String>? get() = brands
    fun getHashTags(): List<String>? = hashTags
    fun getShortsCollectionId(): String? = shortsCollectionId
    fun getSkus(): List<String>? = skus
    fun getTagSearchOperator(): IxmeRioShortformTagSearchOperator? = tagSearchOperator
    /**
     * Reflects the adapter's item count at the time of the call, not a cached value.
     */
    val count: Int get() = adapter.itemCount
    val viewType: IxmeRioShortform.ViewType? get() = adapter.customViewType
    val viewTypeToString: String?
        get() = adapter.customViewType?.name?.split("_")?.first()

    /**
     * Resets only the visible and playable position lists. The video list, the filters and the
     * display options are left as they are.
     */
    fun clear() {
        visiblePositionLiveData.value = emptyList()
        playablePositionLiveData.value = emptyList()
    }

    @JvmOverloads
    fun setHashTags(hashTags: List<String>?, tagSearchOperator: IxmeRioShortformTagSearchOperator? = IxmeRioShortformTagSearchOperator.OR) {
        this.hashTags = hashTags
        adapter.setHashTags(hashTags)

        this@IxmeRioShortformBaseTypeView.tagSearchOperator = tagSearchOperator
        adapter.setTagSearchOperator(tagSearchOperator)
    }

    fun setMaxCount(@IntRange(from = 1) size: Int) {
        this.maxCount = size
    }

    fun disableShuffle() {
        isShuffleLiveData.value = false
        // The LiveData copy is for observers, and the view model flag is the one that holds the
        // shuffle state, so both are set together.
        viewModel.shuffle = false
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
        // Runs after super so the framework restores the child views before the saver restores its
        // own data.
        IxmeRioDataSaver.dispatchRestoreInstanceState(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchSaveInstanceState(container)

        IxmeRioDataSaver.dispatchSaveInstanceState(container)
    }

    fun enableShuffle() {
        isShuffleLiveData.value = true
        viewModel.shuffle = true
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // The value is always true, so observers treat each emission as a signal rather than
        // reading the value.
        configurationChangedLiveData.value = true
    }

    fun onViewAttachedToWindow() {
        attachedToWindowLiveData.value = true
    }

    fun onViewDetachedFromWindow() {
        detachedToWindowLiveData.value = true
    }

    fun remove(shortsId: String?) {
        // Drops every item whose srn or shortsId equals the given id, then submits the remaining
        // list as the new list.
        viewModel.submitList(viewModel.currentList.filter { it.srn != shortsId && it.shortsId != shortsId })
        // re-enable playback shortly after the list is resubmitted
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Runs only when the context is a LifecycleOwner, so the coroutine is cancelled with
            // that lifecycle. With any other context, playback is not re-enabled here.
            delay(300)
            enablePlayVideos()
        }
    }

    override fun scrollToTop() {
        // The qualifier selects the default implementation from the scrollable listener interface.
        super<IxmeRioShortformScrollableListener>.scrollToTop()
    }

    internal fun sendEventTrace(
        srn: String?,
        eventName: String?,
        eventType: String?,
        eventCategory: String?,
        createdAt: Long = System.currentTimeMillis(),
        env: String? = "SDK",
        osType: String? = "a",
        ixmerioSessionId: String? = null,
        referrer: String? = null,
        values: List<String>? = null
    ) {
        // Forwards every argument unchanged, so defaults such as the current time, "SDK" and "a"
        // are filled in here and not in the view model.
        viewModel.sendEventTrace(srn = srn, eventName = eventName, eventType = eventType, eventCategory = eventCategory, createdAt = createdAt, env = env, osType = osType, ixmerioSessionId = ixmerioSessionId, referrer = referrer, values = values)
    }

    fun setBrands(brands: List<String>?) {
        this.brands = brands
        // Forwards to the adapter method named setBrand, which has a singular name.
        adapter.setBrand(brands)
    }

    fun setCardBackgroundColor(@ColorInt colorInt: Int) {
        backgroundColorLiveData.value = colorInt
    }

    fun setPlayOnlyWifi(isEnabled: Boolean) {
        playOnlyWifiLiveData.value = isEnabled
    }

    fun setRadius(@FloatRange(from = 0.0) radius: Float) {
        // @FloatRange is lint-only, so negative radii are not rejected at runtime.
        radiusLiveData.value = radius
    }

    fun setReferrer(referrer: String?) {
        this.referrerLiveData.value = referrer
    }

    fun setShortsCollectionId(shortsCollectionId: String?) {
        this.shortsCollectionId = shortsCollectionId
        adapter.setShortsCollectionId(shortsCollectionId)
    }

    fun setSkus(skus: List<String>?) {
        this.skus = skus
        adapter.setSkus(skus)
    }

    internal fun setVideoInitializedListener(videoInitializedListener: ((IxmeRioShortformData) -> Unit)) {
        this.videoInitializedListener = videoInitializedListener
    }

    fun setVisibleBrand(visible: Boolean) {
        this.visibleBrandLiveData.value = visible
    }

    fun setVisibleProductCount(visible: Boolean) {
        this.visibleProductCountLiveData.value = visible
    }

    fun setVisibleTitle(visible: Boolean) {
        this.visibleTitleLiveData.value = visible
    }

    fun setVisibleViewCount(visible: Boolean) {
        this.visibleViewCountLiveData.value = visible
    }

    fun shownCommentInputLiveData(isShown: Boolean) {
        // This method shares its name with the property it sets and emits a one-shot event rather
        // than storing a lasting value.
        this.shownCommentInputLiveData.value = isShown
    }
}
