/*
 * Gathers the optional filters and flags for a shortform collection query.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

/**
 * Every field defaults to null, so a caller sets only what it needs, and an unset flag stays null
 * rather than false.
 */
@Keep
data class IxmeRioShortformCollectionRequest(
    val shortsId: String? = null,
    val shortsCollectionId: String? = null,

    val tags: List<String>? = null,
    val tagSearchOperator: IxmeRioShortformTagSearchOperator? = null,
    val brands: List<String>? = null,
    val skus: List<String>? = null,

    val finite: Boolean? = null,
    val shuffle: Boolean? = null,

    val reference: String? = null,
    val count: Int? = null,
    val includeCollection: Boolean? = null

)
