/*
 * Holds optional authentication and attribution strings as a Parcelable value, so the whole set
 * can travel in an Intent or Bundle; every field is nullable, mutable and defaults to null.
 */
package cloud.ixmerio.sdk.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class IxmeRioCommonAuth constructor(
    @JvmField var userJWT: String? = null,
    @JvmField var generatedJWT: String? = null,
    @JvmField var userId: String? = null,
    @JvmField var guestUid: String? = null,
    @JvmField var accessKey: String? = null,
    @JvmField var utmSource: String? = null,
    @JvmField var utmMedium: String? = null,
    @JvmField var utmCampaign: String? = null,
    @JvmField var utmContent: String? = null,
    @JvmField var anonId: String? = null,
    @JvmField var ceId: String? = null,
) : Parcelable
