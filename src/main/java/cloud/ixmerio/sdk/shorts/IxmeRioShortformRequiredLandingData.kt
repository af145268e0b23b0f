package cloud.ixmerio.sdk.shorts

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator

import kotlinx.parcelize.Parcelize

/**
 * Parcelable landing settings; every field is nullable, so readers must handle absent values.
 * Shared filter fields are passed straight through to the IxmeRioShortformRequiredSettingData
 * constructor.
 */
@Keep
@Parcelize
data class IxmeRioShortformRequiredLandingData(
    val ixmerioSessionId: String?,
    val shortsId: String?,
    val isMuted: Boolean?,
    override val shortsCollectionId: String?,
    override val tags: List<String>?,
    override val tagSearchOperator: IxmeRioShortformTagSearchOperator?,
    override val brands: List<String>?,
    override val skus: List<String>?
) : IxmeRioShortformRequiredSettingData(
    shortsCollectionId, tags, tagSearchOperator, brands, skus
), Parcelable {
}
