/*
 * One parsed shortform item, with optional raw JSON and payload map.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class IxmeRioShortformData(
    val shortsId: String?,
    val srn: String?,
    val activity: IxmeRioShortformActivity?,
    val cards: List<IxmeRioShortformCardData>?,
    val shortsDetail: IxmeRioShortformDetailData?,
    private val shortsType: String?,
    val json: JSONObject? = null,
    val payload: Map<String, Any>? = null,
) {
    /**
     * Matches "empty" in any case; a null shortsType gives false.
     */
    val isEmpty: Boolean get() = shortsType?.lowercase() == "empty"
    /**
     * The first card's type; null when cards is null or empty.
     */
    val playerType: IxmeRioShortformCardType? get() = cards?.firstOrNull()?.playerType
}
