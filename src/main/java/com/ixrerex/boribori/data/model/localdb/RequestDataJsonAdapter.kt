/*
 * Converts a RequestData to and from a JSON object of ten keys, where nine string values may be
 * null or absent and only event must be present and non-null. A single nullable string adapter
 * serves all nine strings. The event value is delegated to whatever adapter Moshi resolves for
 * Event, so nested parsing and its errors come from there. Because RequestData declares no default
 * values, fromJson calls the constructor directly, with no mask or reflection.
 */
package com.ixrerex.boribori.data.model.localdb

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
@StabilityInferred(parameters = 0)
public class RequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestData>() {

    /**
     * Indexes 0 to 9 in this list are the branch numbers in fromJson, so a new key must be
     * appended, or the branches renumbered together with the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pcid",
        "partnerid",
        "deviceid",
        "sessionid",
        "mem_no",
        "ref",
        "ref_history",
        "now",
        "event",
        "app_ver"
    )

    /**
     * Reused for all nine string keys; reading null from it simply leaves that property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pcid"
    )
    private val eventAdapter: JsonAdapter<Event> = moshi.adapter(
        Event::class.java,
        emptySet(),
        "event"
    )

    override fun fromJson(reader: JsonReader): RequestData {
        var pcid: String? = null
        var partnerid: String? = null
        var deviceid: String? = null
        var sessionid: String? = null
        var memNo: String? = null
        var ref: String? = null
        var refHistory: String? = null
        var now: String? = null
        var event: Event? = null
        var appVer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An absent key and an explicit null both end as null, so the built object cannot
                // tell them apart.
                0 -> pcid = nullableStringAdapter.fromJson(reader)
                1 -> partnerid = nullableStringAdapter.fromJson(reader)
                2 -> deviceid = nullableStringAdapter.fromJson(reader)
                3 -> sessionid = nullableStringAdapter.fromJson(reader)
                4 -> memNo = nullableStringAdapter.fromJson(reader)
                5 -> ref = nullableStringAdapter.fromJson(reader)
                6 -> refHistory = nullableStringAdapter.fromJson(reader)
                7 -> now = nullableStringAdapter.fromJson(reader)
                // event is the only key whose null value is rejected during reading.
                8 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "event",
                    "event",
                    reader
                )

                9 -> appVer = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only event can make this throw; for example, an object holding just a pcid key is
        // consumed without error and then fails here with missingProperty for event.
        return RequestData(
            pcid = pcid,
            partnerid = partnerid,
            deviceid = deviceid,
            sessionid = sessionid,
            mem_no = memNo,
            ref = ref,
            ref_history = refHistory,
            now = now,
            event = event ?: throw Util.missingProperty("event", "event", reader),
            app_ver = appVer
        )
    }

    /**
     * All ten keys are written in the declared order, with nulls passed to the nullable adapter,
     * so the writer's serializeNulls setting decides whether those pairs appear.
     */
    override fun toJson(writer: JsonWriter, value_: RequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pcid")
        nullableStringAdapter.toJson(writer, value_.pcid)
        writer.name("partnerid")
        nullableStringAdapter.toJson(writer, value_.partnerid)
        writer.name("deviceid")
        nullableStringAdapter.toJson(writer, value_.deviceid)
        writer.name("sessionid")
        nullableStringAdapter.toJson(writer, value_.sessionid)
        writer.name("mem_no")
        nullableStringAdapter.toJson(writer, value_.mem_no)
        writer.name("ref")
        nullableStringAdapter.toJson(writer, value_.ref)
        writer.name("ref_history")
        nullableStringAdapter.toJson(writer, value_.ref_history)
        writer.name("now")
        nullableStringAdapter.toJson(writer, value_.now)
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.name("app_ver")
        nullableStringAdapter.toJson(writer, value_.app_ver)
        writer.endObject()
    }

    /**
     * 33 is the length of the returned text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(RequestData)")
    }
}
