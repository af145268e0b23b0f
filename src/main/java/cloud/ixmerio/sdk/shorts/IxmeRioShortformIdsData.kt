package cloud.ixmerio.sdk.shorts

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The shorts ids the ids detail screen opens with, the one shown first, and its options.
 */
@Keep
@Parcelize
data class IxmeRioShortformIdsData(
    @JvmField var ids: List<IxmeRioShortformIdData>? = null,
    @JvmField var currentId: String? = null,
    @JvmField var referrer: String? = null,
    @JvmField var isMuted: Boolean? = null,
) : Parcelable {
    /**
     * The handler is not parcelled, so it is null after this data is restored from a Parcel.
     */
    @IgnoredOnParcel
    var handler: IxmeRioShortformHandler? = null
}
