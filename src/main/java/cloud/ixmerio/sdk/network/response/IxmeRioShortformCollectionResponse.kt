/*
 * Carries collection-level fields plus raw entry maps, which shortsList parses into
 * IxmeRioShortformData each time it is read.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Keep
data class IxmeRioShortformCollectionResponse(
    val srn: String?,
    val cursor: String?,
    val hasMore: Boolean,
    val reference: String?,
    @SerializedName("shortsList") private val _shortsList: List<Map<String, Any>>?,
    val title: String?
) {
    val shortsList: List<IxmeRioShortformData>? get() {
        // Every read re-parses all maps, and any entry that throws is dropped, so the result can
        // be shorter than the raw list.
        return _shortsList?.mapNotNull { shortsData ->
            try {
                val gson = GsonBuilder().serializeNulls().create()
                val data =
                    gson.fromJson<IxmeRioShortformData>(JSONObject(shortsData).toString(), IxmeRioShortformDataTypeToken().type)
                // Keeps the raw map as a JSONObject in json, next to the parsed fields.
                data.copy(json = JSONObject(shortsData))
            }catch (e :Exception){
                null
            }
        }
    }
}
