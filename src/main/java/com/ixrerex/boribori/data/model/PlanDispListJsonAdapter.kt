/*
 * Reads and writes the JSON object for a PlanDispList with Moshi, binding eight keys to the
 * model's properties. fromJson streams the object once, matching each name by its index in options
 * and holding values in locals before copying them onto a new PlanDispList. The six required
 * strings reject JSON null but keep whatever a fresh PlanDispList() holds when their key is
 * absent. eventTag and planDesc accept null and are applied only if their key appeared. toJson
 * writes all eight keys in a fixed order and refuses a null value.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlanDispListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanDispList>() {

    /**
     * selectName returns the position of a matched name in this list, so the order here fixes the
     * branch numbers in fromJson, and reordering it would route values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "planNo", "planNm", "dispStrDt", "dispEndDt",
        "searchImagePathFull", "planPath", "eventTag", "planDesc"
    )

    /**
     * One adapter is shared by all six required string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "planNo")

    /**
     * This is the same String type requested as nullable, for the two properties that may hold
     * JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "eventTag")

    override fun fromJson(reader: JsonReader): PlanDispList {
        var planNo: String? = null
        var planNm: String? = null
        var dispStrDt: String? = null
        var dispEndDt: String? = null
        var searchImagePathFull: String? = null
        var planPath: String? = null
        var eventTag: String? = null
        // These flags tell an absent key from a key present with null, since both cases leave the
        // local at null.
        var eventTagSet = false
        var planDesc: String? = null
        var planDescSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null makes stringAdapter return null, and the elvis turns that into a
                // thrown exception naming the field instead of storing null.
                0 -> planNo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("planNo", "planNo", reader)

                1 -> planNm = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("planNm", "planNm", reader)

                2 -> dispStrDt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dispStrDt", "dispStrDt", reader)

                3 -> dispEndDt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dispEndDt", "dispEndDt", reader)

                4 -> searchImagePathFull = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "searchImagePathFull", "searchImagePathFull", reader
                    )

                5 -> planPath = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("planPath", "planPath", reader)

                6 -> {
                    eventTag = nullableStringAdapter.fromJson(reader)
                    eventTagSet = true
                }

                7 -> {
                    planDesc = nullableStringAdapter.fromJson(reader)
                    planDescSet = true
                }
            }
        }
        reader.endObject()

        // An absent required key leaves its local null, so the elvis falls back to the new
        // instance's own value; for example, {"planNo":"7"} yields planNo "7" with the other five
        // at their defaults.
        return PlanDispList().apply {
            this.planNo = planNo ?: this.planNo
            this.planNm = planNm ?: this.planNm
            this.dispStrDt = dispStrDt ?: this.dispStrDt
            this.dispEndDt = dispEndDt ?: this.dispEndDt
            this.searchImagePathFull = searchImagePathFull ?: this.searchImagePathFull
            this.planPath = planPath ?: this.planPath
            // {"eventTag":null} sets eventTag to null, while an object without eventTag leaves the
            // default untouched.
            if (eventTagSet) this.eventTag = eventTag
            if (planDescSet) this.planDesc = planDesc
        }
    }

    override fun toJson(writer: JsonWriter, value: PlanDispList?) {
        // A null top-level value is rejected rather than written, so callers needing null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("planNo")
        stringAdapter.toJson(writer, value.planNo)
        writer.name("planNm")
        stringAdapter.toJson(writer, value.planNm)
        writer.name("dispStrDt")
        stringAdapter.toJson(writer, value.dispStrDt)
        writer.name("dispEndDt")
        stringAdapter.toJson(writer, value.dispEndDt)
        writer.name("searchImagePathFull")
        stringAdapter.toJson(writer, value.searchImagePathFull)
        writer.name("planPath")
        stringAdapter.toJson(writer, value.planPath)
        writer.name("eventTag")
        // A null eventTag reaches the writer's null output, which either emits or drops the name
        // depending on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.eventTag)
        writer.name("planDesc")
        nullableStringAdapter.toJson(writer, value.planDesc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PlanDispList" + ")"
    }

}
