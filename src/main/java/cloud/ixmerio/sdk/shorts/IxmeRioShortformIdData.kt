/*
 * Parcelable shorts ID; payload is skipped by parcelling, so unparcelled copies hold null.
 */
package cloud.ixmerio.sdk.shorts

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IxmeRioShortformIdData(
    val shortsId: String,
) : Parcelable {
    @IgnoredOnParcel
    var payload: Map<String, Any>? = null

}
