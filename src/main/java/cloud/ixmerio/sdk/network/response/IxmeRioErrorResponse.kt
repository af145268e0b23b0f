/*
 * Models an error body whose numeric code comes from the "_s" key and whose text comes from either
 * "_e" or "message".
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class IxmeRioErrorResponse(
    @SerializedName("_s")
    val code: Int,
    @SerializedName("_e")
    private val _e: String?,
    @SerializedName("message")
    private val _errorMessage: String?
) {
    /**
     * Uses "message" only when "_e" is null; if both are null, the result is null.
     */
    val message: String?
    get() = _e ?: _errorMessage
}
