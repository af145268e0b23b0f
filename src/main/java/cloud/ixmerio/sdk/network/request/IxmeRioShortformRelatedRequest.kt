/*
 * Carries optional criteria for a related-shortform request; every property is nullable and
 * defaults to null, so callers set only what they need.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class IxmeRioShortformRelatedRequest (
    val shortsId: String? = null,
    val productId: String? = null,
    val customerProductId: String? = null,
    val name: String? = null,
    val skus: List<String>? = null,
    val url: String? = null,
    val tags: List<String>? = null,
    val tagSearchOperator: IxmeRioShortformTagSearchOperator? = null,
    val brands: List<String>? = null,
    val detailInfo: Boolean? = null,
    val finite: Boolean? = null,
    val shuffle: Boolean? = null,
    val reference: String? = null,
    val count: Int? = null
)
