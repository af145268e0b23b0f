/*
 * Converts between JSON objects and UserInfoData values for Moshi, covering member, grade, coupon,
 * points, review, demographic and children fields. fromJson reads each known key into a local with
 * a matching delegate adapter and marks it as seen. It then builds a default UserInfoData and
 * copies in only the seen values. toJson writes all eleven properties back under the same keys.
 * Nested VIP and children data go to whatever adapters Moshi holds for MemVIPInfo and a list of
 * MemKidsInfo, so their JSON shape is decided there.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class UserInfoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoData>() {
    /**
     * The index in this table is what selectName returns: 5 maps to memVipInfo and 10 to
     * memKidsInfo, so the when branches below must be renumbered along with any change here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("memNo", "gradeCd", "gradeNm", "cpnCnt", "saveAmt", "memVipInfo", "reviewCnt", "gender", "memberAge", "defaultAddr", "memKidsInfo")
    /**
     * One string adapter serves nine properties; the name argument is just the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "memNo")
    private val nullableMemVIPInfoAdapter: JsonAdapter<MemVIPInfo?> = moshi.adapter(MemVIPInfo::class.java, emptySet(), "memVipInfo")
    /**
     * The list type is built at runtime with Types because a List class literal cannot carry its
     * element type; the declared type allows both the list and its elements to be null.
     */
    private val nullableListOfMemKidsInfoAdapter: JsonAdapter<List<MemKidsInfo?>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, MemKidsInfo::class.java), emptySet(), "memKidsInfo")

    override fun fromJson(reader: JsonReader): UserInfoData {
        // Throws if the next token is not an object, a JSON null included, because a non-null
        // UserInfoData is returned.
        reader.beginObject()
        var memNo: String? = null
        var memNoSet = 0
        var gradeCd: String? = null
        var gradeCdSet = 0
        var gradeNm: String? = null
        var gradeNmSet = 0
        var cpnCnt: String? = null
        var cpnCntSet = 0
        var saveAmt: String? = null
        var saveAmtSet = 0
        var memVipInfo: MemVIPInfo? = null
        // These two flags are Booleans while the rest are 0/1 Ints; both forms mean only that the
        // key appeared, even when its value was JSON null.
        var memVipInfoSet = false
        var reviewCnt: String? = null
        var reviewCntSet = 0
        var gender: String? = null
        var genderSet = 0
        var memberAge: String? = null
        var memberAgeSet = 0
        var defaultAddr: String? = null
        var defaultAddrSet = 0
        var memKidsInfo: List<MemKidsInfo?>? = null
        var memKidsInfoSet = false
        while (reader.hasNext()) {
            // Repeated keys overwrite the local, so the last one wins; an unmatched name yields -1
            // and stays unconsumed until the branch below skips it.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    memNo = this.nullableStringAdapter.fromJson(reader)
                    memNoSet = 1
                }
                1 -> {
                    gradeCd = this.nullableStringAdapter.fromJson(reader)
                    gradeCdSet = 1
                }
                2 -> {
                    gradeNm = this.nullableStringAdapter.fromJson(reader)
                    gradeNmSet = 1
                }
                3 -> {
                    cpnCnt = this.nullableStringAdapter.fromJson(reader)
                    cpnCntSet = 1
                }
                4 -> {
                    saveAmt = this.nullableStringAdapter.fromJson(reader)
                    saveAmtSet = 1
                }
                5 -> {
                    // When this is read as null, the flag is still set, so any value the
                    // constructor gave memVipInfo is replaced by null.
                    memVipInfo = this.nullableMemVIPInfoAdapter.fromJson(reader)
                    memVipInfoSet = true
                }
                6 -> {
                    reviewCnt = this.nullableStringAdapter.fromJson(reader)
                    reviewCntSet = 1
                }
                7 -> {
                    gender = this.nullableStringAdapter.fromJson(reader)
                    genderSet = 1
                }
                8 -> {
                    memberAge = this.nullableStringAdapter.fromJson(reader)
                    memberAgeSet = 1
                }
                9 -> {
                    defaultAddr = this.nullableStringAdapter.fromJson(reader)
                    defaultAddrSet = 1
                }
                10 -> {
                    memKidsInfo = this.nullableListOfMemKidsInfoAdapter.fromJson(reader)
                    memKidsInfoSet = true
                }
            }
        }
        reader.endObject()
        // Only properties present in the JSON replace the defaults
        val result = UserInfoData()
        // Example: {"memNo":"M1","memKidsInfo":null} copies memNo and sets memKidsInfo to null,
        // while the other nine properties keep their constructor values.
        if (memNoSet != 0) {
            result.memNo = memNo
        }
        if (gradeCdSet != 0) {
            result.gradeCd = gradeCd
        }
        if (gradeNmSet != 0) {
            result.gradeNm = gradeNm
        }
        if (cpnCntSet != 0) {
            result.cpnCnt = cpnCnt
        }
        if (saveAmtSet != 0) {
            result.saveAmt = saveAmt
        }
        if (memVipInfoSet) {
            result.memVipInfo = memVipInfo
        }
        if (reviewCntSet != 0) {
            result.reviewCnt = reviewCnt
        }
        if (genderSet != 0) {
            result.gender = gender
        }
        if (memberAgeSet != 0) {
            result.memberAge = memberAge
        }
        if (defaultAddrSet != 0) {
            result.defaultAddr = defaultAddr
        }
        if (memKidsInfoSet) {
            result.memKidsInfo = memKidsInfo
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in table order, nulls included; whether a null one shows up
        // depends on the writer's serializeNulls setting, and nested values are written by their
        // own adapters.
        writer.beginObject()
        writer.name("memNo")
        this.nullableStringAdapter.toJson(writer, value_.memNo)
        writer.name("gradeCd")
        this.nullableStringAdapter.toJson(writer, value_.gradeCd)
        writer.name("gradeNm")
        this.nullableStringAdapter.toJson(writer, value_.gradeNm)
        writer.name("cpnCnt")
        this.nullableStringAdapter.toJson(writer, value_.cpnCnt)
        writer.name("saveAmt")
        this.nullableStringAdapter.toJson(writer, value_.saveAmt)
        writer.name("memVipInfo")
        this.nullableMemVIPInfoAdapter.toJson(writer, value_.memVipInfo)
        writer.name("reviewCnt")
        this.nullableStringAdapter.toJson(writer, value_.reviewCnt)
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("memberAge")
        this.nullableStringAdapter.toJson(writer, value_.memberAge)
        writer.name("defaultAddr")
        this.nullableStringAdapter.toJson(writer, value_.defaultAddr)
        writer.name("memKidsInfo")
        this.nullableListOfMemKidsInfoAdapter.toJson(writer, value_.memKidsInfo)
        writer.endObject()
    }

    /**
     * Capacity 34 matches the label's length, so the builder never has to grow.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(UserInfoData)") }
}
