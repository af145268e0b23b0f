/*
 * Converts AlarmInfoDTO to and from a JSON object with Moshi. fromJson walks the object's keys
 * into local variables, recording which nullable keys actually appeared, then builds a default
 * AlarmInfoDTO and overwrites only those fields. An absent key therefore keeps the class default,
 * while a key present with JSON null sets the field to null. siteCd and memNo are the exceptions:
 * they reject an explicit null and fall back to the default when absent. toJson writes all
 * seventeen keys in one fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlarmInfoDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlarmInfoDTO>() {
    /**
     * The position of each name here is the number selectName returns, and the branches in
     * fromJson depend on it; for example "memNo" is index 13, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "userId",
        "updateDt", "siteCd", "pushYnUserCmnts", "pushYnCmntyCmnts", "pushYnCmntsLike", "pushYn",
        "pushKey", "mktYn", "smsYn", "mktEmailYn", "mktNightYn", "memNo", "isAlarmType", "isAlarm",
        "isAlarmShipping")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "siteCd")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "memNo")

    /**
     * javaObjectType asks for the boxed Integer, so JSON null can be read and written for isAlarm
     * and isAlarmShipping.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "isAlarm")

    override fun fromJson(reader: JsonReader): AlarmInfoDTO {
        // Each local starts as null, so null alone cannot tell "key absent" from "key present with
        // null"; the Set flags below carry that difference.
        var appVersion: String? = null
        var userId: String? = null
        var updateDt: String? = null
        var siteCd: String? = null
        var pushYnUserCmnts: String? = null
        var pushYnCmntyCmnts: String? = null
        var pushYnCmntsLike: String? = null
        var pushYn: String? = null
        var pushKey: String? = null
        var mktYn: String? = null
        var smsYn: String? = null
        var mktEmailYn: String? = null
        var mktNightYn: String? = null
        var memNo: Int? = null
        var isAlarmType: String? = null
        var isAlarm: Int? = null
        var isAlarmShipping: Int? = null

        // siteCd and memNo have no flag, because an explicit null throws for them; for those two a
        // null local can only mean the key was absent.
        var appVersionSet = false
        var userIdSet = false
        var updateDtSet = false
        var pushYnUserCmntsSet = false
        var pushYnCmntyCmntsSet = false
        var pushYnCmntsLikeSet = false
        var pushYnSet = false
        var pushKeySet = false
        var mktYnSet = false
        var smsYnSet = false
        var mktEmailYnSet = false
        var mktNightYnSet = false
        var isAlarmTypeSet = false
        var isAlarmSet = false
        var isAlarmShippingSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    appVersionSet = true
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    userIdSet = true
                }
                2 -> {
                    updateDt = nullableStringAdapter.fromJson(reader)
                    updateDtSet = true
                }
                3 -> {
                    // An explicit null for siteCd throws the JsonDataException built by
                    // Util.unexpectedNull, which names the property and the reader's path.
                    siteCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteCd", "siteCd", reader)
                }
                4 -> {
                    pushYnUserCmnts = nullableStringAdapter.fromJson(reader)
                    pushYnUserCmntsSet = true
                }
                5 -> {
                    pushYnCmntyCmnts = nullableStringAdapter.fromJson(reader)
                    pushYnCmntyCmntsSet = true
                }
                6 -> {
                    pushYnCmntsLike = nullableStringAdapter.fromJson(reader)
                    pushYnCmntsLikeSet = true
                }
                7 -> {
                    pushYn = nullableStringAdapter.fromJson(reader)
                    pushYnSet = true
                }
                8 -> {
                    pushKey = nullableStringAdapter.fromJson(reader)
                    pushKeySet = true
                }
                9 -> {
                    mktYn = nullableStringAdapter.fromJson(reader)
                    mktYnSet = true
                }
                10 -> {
                    smsYn = nullableStringAdapter.fromJson(reader)
                    smsYnSet = true
                }
                11 -> {
                    mktEmailYn = nullableStringAdapter.fromJson(reader)
                    mktEmailYnSet = true
                }
                12 -> {
                    mktNightYn = nullableStringAdapter.fromJson(reader)
                    mktNightYnSet = true
                }
                13 -> {
                    memNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memNo", "memNo", reader)
                }
                14 -> {
                    isAlarmType = nullableStringAdapter.fromJson(reader)
                    isAlarmTypeSet = true
                }
                15 -> {
                    // Null is accepted here, so {"isAlarm": null} leaves isAlarm as null instead
                    // of the default 0.
                    isAlarm = nullableIntAdapter.fromJson(reader)
                    isAlarmSet = true
                }
                16 -> {
                    isAlarmShipping = nullableIntAdapter.fromJson(reader)
                    isAlarmShippingSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue after skipName consumes the unknown key's whole value, including
                    // any nested object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The no-argument constructor applies the class defaults first. isAlarmShipping is set
        // from isAlarm inside the constructor, before any parsed value exists, so {"isAlarm": 1}
        // yields isAlarm 1 but isAlarmShipping 0.
        val instance = AlarmInfoDTO()
        // Example: with no "appVersion" key, appVersion keeps its default empty string; with
        // "appVersion": null, it becomes null.
        if (appVersionSet) {
            instance.appVersion = appVersion
        }
        if (userIdSet) {
            instance.userId = userId
        }
        if (updateDtSet) {
            instance.updateDt = updateDt
        }
        // The local is null only when the key was absent, and in that case the empty-string
        // default stays.
        instance.siteCd = siteCd ?: instance.siteCd
        if (pushYnUserCmntsSet) {
            instance.pushYnUserCmnts = pushYnUserCmnts
        }
        if (pushYnCmntyCmntsSet) {
            instance.pushYnCmntyCmnts = pushYnCmntyCmnts
        }
        if (pushYnCmntsLikeSet) {
            instance.pushYnCmntsLike = pushYnCmntsLike
        }
        if (pushYnSet) {
            instance.pushYn = pushYn
        }
        if (pushKeySet) {
            instance.pushKey = pushKey
        }
        if (mktYnSet) {
            instance.mktYn = mktYn
        }
        if (smsYnSet) {
            instance.smsYn = smsYn
        }
        if (mktEmailYnSet) {
            instance.mktEmailYn = mktEmailYn
        }
        if (mktNightYnSet) {
            instance.mktNightYn = mktNightYn
        }
        // Same fallback for memNo: with no "memNo" key the default 0 stays.
        instance.memNo = memNo ?: instance.memNo
        if (isAlarmTypeSet) {
            instance.isAlarmType = isAlarmType
        }
        if (isAlarmSet) {
            instance.isAlarm = isAlarm
        }
        if (isAlarmShippingSet) {
            instance.isAlarmShipping = isAlarmShipping
        }
        return instance
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles that case before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: AlarmInfoDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appVersion")
        // Null properties go to the nullable adapter. Whether the key then appears with null or is
        // dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.appVersion)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)

        writer.name("updateDt")
        nullableStringAdapter.toJson(writer, value.updateDt)

        writer.name("siteCd")
        stringAdapter.toJson(writer, value.siteCd)

        writer.name("pushYnUserCmnts")
        nullableStringAdapter.toJson(writer, value.pushYnUserCmnts)

        writer.name("pushYnCmntyCmnts")
        nullableStringAdapter.toJson(writer, value.pushYnCmntyCmnts)

        writer.name("pushYnCmntsLike")
        nullableStringAdapter.toJson(writer, value.pushYnCmntsLike)

        writer.name("pushYn")
        nullableStringAdapter.toJson(writer, value.pushYn)

        writer.name("pushKey")
        nullableStringAdapter.toJson(writer, value.pushKey)

        writer.name("mktYn")
        nullableStringAdapter.toJson(writer, value.mktYn)

        writer.name("smsYn")
        nullableStringAdapter.toJson(writer, value.smsYn)

        writer.name("mktEmailYn")
        nullableStringAdapter.toJson(writer, value.mktEmailYn)

        writer.name("mktNightYn")
        nullableStringAdapter.toJson(writer, value.mktNightYn)

        writer.name("memNo")
        intAdapter.toJson(writer, value.memNo)

        writer.name("isAlarmType")
        nullableStringAdapter.toJson(writer, value.isAlarmType)

        writer.name("isAlarm")
        nullableIntAdapter.toJson(writer, value.isAlarm)

        writer.name("isAlarmShipping")
        nullableIntAdapter.toJson(writer, value.isAlarmShipping)

        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12
     * for "AlarmInfoDTO" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AlarmInfoDTO").append(')')
    }
}
