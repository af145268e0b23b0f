/*
 * Converts AlarmInfo to and from a JSON object with Moshi, following the same read-then-overwrite
 * pattern as the AlarmInfoDTO adapter. fromJson collects values per key, flags which nullable keys
 * appeared, and then applies them to a default AlarmInfo, so absent keys keep that class's
 * defaults. Five keys reject an explicit null and fall back to the default when absent:
 * deviceType, deviceIdType, isAlarm, isAlarmType and appVersion. memNo and guestNo are read as
 * strings here, whereas AlarmInfoDTO holds memNo as an Int. toJson writes all sixteen keys in a
 * fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlarmInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlarmInfo>() {
    /**
     * selectName returns positions in this list, and the when branches in fromJson are numbered to
     * match; for example "appVersion" is 14 and "isAlarmDevice" is 15.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("siteCd", "deviceId", "pushKey",
        "deviceType", "deviceIdType", "isAlarm", "isAlarmType", "memNo", "guestNo", "mktYn",
        "smsYn", "mktEmailYn", "mktNightYn", "userId", "appVersion", "isAlarmDevice")

    /**
     * Shared by the eleven nullable string keys; deviceType, deviceIdType, isAlarmType and
     * appVersion use stringAdapter instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "siteCd")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceType")

    /**
     * Only isAlarm is numeric in this type, and it is non-null, so no nullable Int adapter is
     * created.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isAlarm")

    override fun fromJson(reader: JsonReader): AlarmInfo {
        var siteCd: String? = null
        var deviceId: String? = null
        var pushKey: String? = null
        var deviceType: String? = null
        var deviceIdType: String? = null
        var isAlarm: Int? = null
        var isAlarmType: String? = null
        var memNo: String? = null
        var guestNo: String? = null
        var mktYn: String? = null
        var smsYn: String? = null
        var mktEmailYn: String? = null
        var mktNightYn: String? = null
        var userId: String? = null
        var appVersion: String? = null
        // All locals start as null; for the five null-rejecting keys, a null left here after the
        // loop means the key never appeared.
        var isAlarmDevice: String? = null

        // Flags exist only for the eleven keys that may legitimately be null, to tell "absent"
        // from "explicitly null".
        var siteCdSet = false
        var deviceIdSet = false
        var pushKeySet = false
        var memNoSet = false
        var guestNoSet = false
        var mktYnSet = false
        var smsYnSet = false
        var mktEmailYnSet = false
        var mktNightYnSet = false
        var userIdSet = false
        var isAlarmDeviceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    siteCd = nullableStringAdapter.fromJson(reader)
                    siteCdSet = true
                }
                1 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    deviceIdSet = true
                }
                2 -> {
                    pushKey = nullableStringAdapter.fromJson(reader)
                    pushKeySet = true
                }
                3 -> {
                    // An explicit null throws the JsonDataException from Util.unexpectedNull,
                    // naming deviceType and the reader's path.
                    deviceType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceType", "deviceType", reader)
                }
                4 -> {
                    deviceIdType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceIdType", "deviceIdType", reader)
                }
                5 -> {
                    // The Int branch applies the same rule, so "isAlarm": null fails instead of
                    // yielding a default.
                    isAlarm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAlarm",
                        "isAlarm", reader)
                }
                6 -> {
                    isAlarmType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isAlarmType", "isAlarmType", reader)
                }
                7 -> {
                    // memNo is read as a nullable string here, and an explicit null is kept as
                    // null.
                    memNo = nullableStringAdapter.fromJson(reader)
                    memNoSet = true
                }
                8 -> {
                    guestNo = nullableStringAdapter.fromJson(reader)
                    guestNoSet = true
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
                    userId = nullableStringAdapter.fromJson(reader)
                    userIdSet = true
                }
                14 -> {
                    // appVersion is a required non-null string in this type, unlike the nullable
                    // appVersion in AlarmInfoDTO.
                    appVersion = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("appVersion", "appVersion", reader)
                }
                15 -> {
                    isAlarmDevice = nullableStringAdapter.fromJson(reader)
                    isAlarmDeviceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's entire value, nested structures included, so
                    // parsing continues with the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from the no-argument constructor means every field not found in the JSON keeps
        // whatever AlarmInfo sets by default.
        val instance = AlarmInfo()
        if (siteCdSet) {
            instance.siteCd = siteCd
        }
        if (deviceIdSet) {
            instance.deviceId = deviceId
        }
        if (pushKeySet) {
            instance.pushKey = pushKey
        }
        // This and the next three lines keep the constructor default when the key was absent.
        // Example: with no "isAlarm" key, isAlarm stays as AlarmInfo() set it.
        instance.deviceType = deviceType ?: instance.deviceType
        instance.deviceIdType = deviceIdType ?: instance.deviceIdType
        instance.isAlarm = isAlarm ?: instance.isAlarm
        instance.isAlarmType = isAlarmType ?: instance.isAlarmType
        if (memNoSet) {
            instance.memNo = memNo
        }
        if (guestNoSet) {
            instance.guestNo = guestNo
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
        if (userIdSet) {
            instance.userId = userId
        }
        // Same absent-key fallback for appVersion.
        instance.appVersion = appVersion ?: instance.appVersion
        if (isAlarmDeviceSet) {
            instance.isAlarmDevice = isAlarmDevice
        }
        return instance
    }

    /**
     * A null AlarmInfo throws; callers that need JSON null must use nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value: AlarmInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("siteCd")
        nullableStringAdapter.toJson(writer, value.siteCd)

        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)

        writer.name("pushKey")
        nullableStringAdapter.toJson(writer, value.pushKey)

        writer.name("deviceType")
        // deviceType, deviceIdType, isAlarmType and appVersion go through the non-null adapters,
        // matching the keys that fromJson refuses as null.
        stringAdapter.toJson(writer, value.deviceType)

        writer.name("deviceIdType")
        stringAdapter.toJson(writer, value.deviceIdType)

        writer.name("isAlarm")
        intAdapter.toJson(writer, value.isAlarm)

        writer.name("isAlarmType")
        stringAdapter.toJson(writer, value.isAlarmType)

        writer.name("memNo")
        nullableStringAdapter.toJson(writer, value.memNo)

        writer.name("guestNo")
        nullableStringAdapter.toJson(writer, value.guestNo)

        writer.name("mktYn")
        nullableStringAdapter.toJson(writer, value.mktYn)

        writer.name("smsYn")
        nullableStringAdapter.toJson(writer, value.smsYn)

        writer.name("mktEmailYn")
        nullableStringAdapter.toJson(writer, value.mktEmailYn)

        writer.name("mktNightYn")
        nullableStringAdapter.toJson(writer, value.mktNightYn)

        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)

        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)

        writer.name("isAlarmDevice")
        nullableStringAdapter.toJson(writer, value.isAlarmDevice)

        writer.endObject()
    }

    /**
     * Capacity 31 equals the length of the result: 21 characters for "GeneratedJsonAdapter(", 9
     * for "AlarmInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AlarmInfo").append(')')
    }
}
