package cloud.ixmerio.sdk.shorts

import android.os.Parcelable
import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.request.IxmeRioShortformRelatedRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Open and Parcelable; every field has a default, so a no-argument constructor exists for Java
 * callers.
 */
@Keep
@Parcelize
open class IxmeRioShortformRelatedData(
    /**
     * ID of the associated shorts video (campaign ID).
     */
    @JvmField
    var shortsId: String? = null,

    /**
     * Product information to exclude from the results.
     */
    @JvmField
    var productId: String? = null,

    /**
     * Product information (customer's product Id) information to exclude from the results.
     */
    @JvmField
    var customerProductId: String? = null,

    /**
     * Filter by Shorts name.
     */
    @JvmField
    var name: String? = null,

    /**
     * List of SKUs to filter.
     */
    @JvmField
    var skus: List<String>? = null,

    /**
     * Filter by product page URL.
     */
    @JvmField
    var url: String? = null,

    /**
     * List of tags to filter.
     */
    @JvmField
    var tags: List<String>? = null,

    /**
     * Tag query condition.
     *
     * @see IxmeRioShortformTagSearchOperator
     */
    @JvmField
    var tagSearchOperator: IxmeRioShortformTagSearchOperator? = null,

    /**
     * List of brands to filter.
     */
    @JvmField
    var brands: List<String>? = null,

    /**
     * Randomize the order of list items.
     * Defaults to false.
     */
    @JvmField
    var shuffle: Boolean = false,

    /**
     * The video muted state of the component.
     * If set to true, the component will be muted when it loads. Default is false.
     */
    @JvmField
    var isMuted: Boolean = false,

    /**
     * A referrer string to be passed when the video is played in the simplified player.
     */
    @JvmField
    var referrer: String? = null
) : Parcelable {
    /**
     * Boundary handler for related data requests.
     *
     * @see IxmeRioShortformHandler
     */
    @IgnoredOnParcel
    var handler: IxmeRioShortformHandler? = null

    // Explicit setters, since the @JvmField properties get no generated accessors
    fun setShortsId(shortsId: String?) {
        // These plain setters give Java callers chained-free mutation after construction; each
        // just overwrites the field, including with null.
        this.shortsId = shortsId
    }

    fun setProductId(productId: String?) {
        this.productId = productId
    }

    fun setCustomerProductId(customerProductId: String?) {
        this.customerProductId = customerProductId
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setSkus(skus: List<String>?) {
        this.skus = skus
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun setTags(tags: List<String>?) {
        this.tags = tags
    }

    fun setTagSearchOperator(tagSearchOperator: IxmeRioShortformTagSearchOperator?) {
        this.tagSearchOperator = tagSearchOperator
    }

    fun setBrands(brands: List<String>?) {
        this.brands = brands
    }

    /**
     * Shuffle stays false unless set here or in the constructor.
     */
    fun setShuffle(shuffle: Boolean) {
        this.shuffle = shuffle
    }

    /**
     * Only affects the component's initial mute state; it is not sent with the request.
     */
    fun setMuted(isMuted: Boolean) {
        this.isMuted = isMuted
    }

    /**
     * Used when the simplified player plays the video, not in the related query.
     */
    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    /**
     * Only the filter fields reach the request; isMuted, referrer and handler never do. Shuffle is
     * passed by name, so parameters between brands and shuffle keep their defaults.
     */
    internal fun toRequest(): IxmeRioShortformRelatedRequest {
        return IxmeRioShortformRelatedRequest(shortsId, productId, customerProductId, name, skus, url, tags, tagSearchOperator, brands, shuffle = shuffle)
    }
}
