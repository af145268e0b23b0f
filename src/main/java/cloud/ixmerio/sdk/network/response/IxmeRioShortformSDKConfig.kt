/*
 * Maps the SDK configuration JSON onto nullable fields named by their SerializedName keys and
 * exposes each through a computed non-null property. When a key is missing or null, the property
 * falls back to the matching companion constant, while an explicit value such as false or 0 is
 * kept. The three URLs have no default and stay nullable, so callers must handle null for them.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing the class, which Gson needs because it
 * matches JSON keys to fields by reflection.
 */
@Keep
data class IxmeRioShortformSDKConfig(
    val detailUrl: String?,
    val ugcUrl: String?,
    val youtubeUrl: String?,
    @SerializedName("detailApiInitializeCount")
    private val _detailApiInitializeCount: Int?,
    @SerializedName("detailApiPaginationCount")
    private val _detailApiPaginationCount: Int?,
    @SerializedName("listApiInitializeCount")
    private val _listApiInitializeCount: Int?,
    @SerializedName("listApiPaginationCount")
    private val _listApiPaginationCount: Int?,
    @SerializedName("previewMargin")
    private val _previewMargin: IxmeRioShortformPreviewSizeConfig?,
    @SerializedName("previewMaxSize")
    private val _previewMaxSize: Int?,
    @SerializedName("previewRadius")
    private val _previewRadius: Int?,
    @SerializedName("previewPosition")
    private val _previewPosition: IxmeRioShortformPreviewPositionConfig?,
    @SerializedName("enabledSwipeOut")
    private val _enabledSwipeOut: Boolean?,
    @SerializedName("previewUseCloseButton")
    private val _previewUseCloseButton: Boolean?,
    @SerializedName("previewDetailCollectionListAll")
    private val _previewDetailCollectionListAll: Boolean?,
    @SerializedName("mixWithOthers")
    private val _mixWithOthers: Boolean?,
    @SerializedName("isCached")
    private val _isCached: Boolean?,
    @SerializedName("previewIsMuted")
    private val _previewIsMuted: Boolean?


) {

    /**
     * These getters have no backing fields, so Gson only reads and writes the underscored
     * constructor fields, and the fallback is applied again on each access. This one falls back to
     * a literal false, unlike the rest, which use companion constants.
     */
    val previewDetailCollectionListAll: Boolean
        get() = _previewDetailCollectionListAll ?: false

    /**
     * Example: a response without detailApiInitializeCount yields 3 here, while an omitted
     * detailApiPaginationCount yields 10.
     */
    val detailApiInitializeCount: Int
        get() = _detailApiInitializeCount ?: DEFAULT_DETAIL_INITIALIZE_COUNT

    val detailApiPaginationCount: Int
        get() = _detailApiPaginationCount ?: DEFAULT_DETAIL_PAGINATION_COUNT

    val listApiInitializeCount: Int
        get() = _listApiInitializeCount ?: DEFAULT_LIST_INITIALIZE_COUNT

    val listApiPaginationCount: Int
        get() = _listApiPaginationCount ?: DEFAULT_LIST_PAGINATION_COUNT

    val previewMaxSize: Int
        get() = _previewMaxSize ?: DEFAULT_PREVIEW_MAX_SIZE

    /**
     * All four margin sides come from one nested object; if that object is absent, each side
     * returns 16.
     */
    val previewMarginLeft: Int
        get() = _previewMargin?.left ?: DEFAULT_PREVIEW_MARGIN_LEFT

    val previewMarginRight: Int
        get() = _previewMargin?.right ?: DEFAULT_PREVIEW_MARGIN_RIGHT

    val previewMarginTop: Int
        get() = _previewMargin?.top ?: DEFAULT_PREVIEW_MARGIN_TOP

    val previewMarginBottom: Int
        get() = _previewMargin?.bottom ?: DEFAULT_PREVIEW_MARGIN_BOTTOM

    val previewPosition: IxmeRioShortformPreviewPositionConfig
        get() = _previewPosition ?: DEFAULT_PREVIEW_POSITION

    val previewRadius: Int
        get() = _previewRadius ?: DEFAULT_PREVIEW_RADIUS

    val enabledSwipeOut: Boolean
        get() = _enabledSwipeOut ?: DEFAULT_ENABLED_SWIPE_OUT

    val previewUseCloseButton: Boolean
        get() = _previewUseCloseButton ?: DEFAULT_PREVIEW_USE_CLOSE_BUTTON

    val mixWithOthers: Boolean
        get() = _mixWithOthers ?: DEFAULT_MIX_WITH_OTHERS

    /**
     * Boolean settings default to true, so only an explicit false in the JSON turns one off.
     */
    val isCached: Boolean
        get() = _isCached ?: DEFAULT_IS_CACHED

    val previewIsMuted: Boolean
        get() = _previewIsMuted ?: DEFAULT_PREVIEW_IS_MUTED


    companion object {
        const val DEFAULT_DETAIL_INITIALIZE_COUNT = 3
        const val DEFAULT_DETAIL_PAGINATION_COUNT = 10
        const val DEFAULT_LIST_INITIALIZE_COUNT = 10
        const val DEFAULT_LIST_PAGINATION_COUNT = 10
        const val DEFAULT_PREVIEW_MAX_SIZE = 180
        const val DEFAULT_PREVIEW_MARGIN_RIGHT = 16
        const val DEFAULT_PREVIEW_MARGIN_LEFT = 16
        const val DEFAULT_PREVIEW_MARGIN_TOP = 16
        const val DEFAULT_PREVIEW_MARGIN_BOTTOM = 16
        const val DEFAULT_PREVIEW_RADIUS = 10
        /**
         * A plain val rather than const, since const only allows primitives and String.
         */
        val DEFAULT_PREVIEW_POSITION = IxmeRioShortformPreviewPositionConfig.BOTTOM_RIGHT
        const val DEFAULT_ENABLED_SWIPE_OUT = true
        const val DEFAULT_PREVIEW_USE_CLOSE_BUTTON = true
        const val DEFAULT_MIX_WITH_OTHERS = true
        const val DEFAULT_IS_CACHED = true
        const val DEFAULT_PREVIEW_IS_MUTED = true
    }
}
