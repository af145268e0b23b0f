package cloud.ixmerio.sdk

import androidx.annotation.Keep

import cloud.ixmerio.sdk.common.IxmeRioCommonUser

/**
 * Data class representing a user.
 *
 * @property userId User ID. Defaults to an empty string.
 * @property userName User's name.
 * @property age User's age.
 * @property gender User's gender. Defaults to `Neutral`.
 * @property userScore User's score.
 * @property customParameters User's custom parameters.
 */
@Keep
data class IxmeRioUser(
    var userId: String? = "",
    var userName: String? = null,
    var age: Int? = null,
    var gender: IxmeRioUserGender? = IxmeRioUserGender.Neutral
){
    var userScore: Int? = null
    val customParameters: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * A repeated key overwrites the old value but keeps its original insertion position.
     */
    fun addCustomParameter(key: String, value: String) {
        customParameters[key] = value
    }

    /**
     * A null userId becomes an empty string; the map instance itself is passed along, not copied
     * here.
     */
    fun toCommonUser() = IxmeRioCommonUser(
        userId ?: "",
        userName, age, gender?.toCommonUserGender(), userScore, customParameters
    )
}
