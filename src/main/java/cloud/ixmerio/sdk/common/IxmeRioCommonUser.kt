/*
 * Holds one user's identifying record, where only userId is fixed and every other field can be
 * changed through its setter. toMap flattens the record into a string-keyed map for callers, and
 * toKey names the fixed keys that map always contains.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/**
 * @property userId: [Required] 사용자 식별 id
 * @property userName: 사용자 이름
 * @property age: 사용자 나이
 * @property gender: 사용자 성별
 * @property custom: 사용자 추가 정보.
 */
@Keep
data class IxmeRioCommonUser (
    @JvmField val userId:String,
    @JvmField var userName:String? = null,
    @JvmField var age:Int? = null,
    @JvmField var gender: IxmeRioCommonUserGender? = null,
    @JvmField var userScore:Int? = null,
    @JvmField var custom: Map<String, Any>? = mutableMapOf()
) {
    /**
     * Sets every optional field to null, including custom, whereas the primary constructor's
     * default for custom is an empty mutable map.
     */
    constructor(userId: String) : this(userId, null, null, null, null, null)

    companion object {
        // Lists only the five fixed keys that toMap writes; keys that come from custom are not
        // included.
        fun toKey():List<String> {
            return listOf(
                "userId",
                "userName",
                "age",
                "gender",
                "userScore",
            )
        }
    }
    fun toMap(): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["userId"] = userId
        map["userName"] = userName
        map["age"] = age
        // Stores the gender's text rather than the enum, or null when gender is unset.
        map["gender"] = gender?.text
        map["userScore"] = userScore
        // Custom entries are added after the fixed keys, so a custom key such as "age" overwrites
        // the built-in value.
        map.putAll(custom ?: emptyMap())
        return map
    }

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun setAge(age: Int?) {
        this.age = age
    }

    fun setGender(gender: IxmeRioCommonUserGender?) {
        this.gender = gender
    }

    fun setUserScore(userScore: Int?) {
        this.userScore = userScore
    }

    fun setCustom(value: Map<String, Any>?) {
        // Copies value into a new mutable map, so later changes to the caller's map do not show up
        // here; a null value leaves custom empty rather than null.
        custom = mutableMapOf<String, Any>().apply {
            putAll(value ?: emptyMap())
        }
    }
}
