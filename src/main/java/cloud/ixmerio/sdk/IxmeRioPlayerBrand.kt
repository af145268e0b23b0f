/*
 * Gson model whose JSON keys brandName, brandIdentifier and brandImageUrl map to shorter property
 * names; every field may be null.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IxmeRioPlayerBrand(
    @SerializedName("brandName") val name: String?,
    @SerializedName("brandIdentifier") val identifier: String?,
    @SerializedName("brandImageUrl") val imageUrl: String?
)
