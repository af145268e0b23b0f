/*
 * Converts between JSON objects and TrafficProductInfo values for Moshi. fromJson matches each key
 * against a fixed name table, reads its value with a string or boxed-int adapter and marks it as
 * seen. It then overwrites only the seen properties of a default-constructed TrafficProductInfo.
 * toJson writes all seven properties back under the same keys in table order, so its output can be
 * read again by fromJson.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class TrafficProductInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrafficProductInfo>() {
    /**
     * Position in this table is the number selectName returns, so each when branch below is tied
     * to its index; reordering names without renumbering the branches sends values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prdNo", "pv", "recentOrderCompleteCnt", "oneYearOrderCompleteCnt", "purchaseSurgeIndicator", "lowStockIndicator", "popularityIndicator")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prdNo")
    /**
     * javaObjectType requests the boxed Integer so the adapter can carry null; it serves pv and
     * both order counts, and the name argument is only the first of them.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pv")

    override fun fromJson(reader: JsonReader): TrafficProductInfo {
        // Throws if the next token is not an object, a JSON null included, since this method
        // returns a non-null result.
        reader.beginObject()
        var prdNo: String? = null
        // Each Set flag separates an absent key from one sent as JSON null: {"pv":null} sets pvSet
        // and later writes null over the default, while a missing pv keeps the default.
        var prdNoSet = 0
        var pv: Int? = null
        var pvSet = 0
        var recentOrderCompleteCnt: Int? = null
        var recentOrderCompleteCntSet = 0
        var oneYearOrderCompleteCnt: Int? = null
        var oneYearOrderCompleteCntSet = 0
        var purchaseSurgeIndicator: String? = null
        var purchaseSurgeIndicatorSet = 0
        var lowStockIndicator: String? = null
        var lowStockIndicatorSet = 0
        var popularityIndicator: String? = null
        var popularityIndicatorSet = 0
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
                    prdNo = this.nullableStringAdapter.fromJson(reader)
                    prdNoSet = 1
                }
                1 -> {
                    pv = this.nullableIntAdapter.fromJson(reader)
                    pvSet = 1
                }
                2 -> {
                    recentOrderCompleteCnt = this.nullableIntAdapter.fromJson(reader)
                    recentOrderCompleteCntSet = 1
                }
                3 -> {
                    oneYearOrderCompleteCnt = this.nullableIntAdapter.fromJson(reader)
                    oneYearOrderCompleteCntSet = 1
                }
                4 -> {
                    purchaseSurgeIndicator = this.nullableStringAdapter.fromJson(reader)
                    purchaseSurgeIndicatorSet = 1
                }
                5 -> {
                    lowStockIndicator = this.nullableStringAdapter.fromJson(reader)
                    lowStockIndicatorSet = 1
                }
                6 -> {
                    popularityIndicator = this.nullableStringAdapter.fromJson(reader)
                    popularityIndicatorSet = 1
                }
            }
        }
        reader.endObject()
        // Only properties present in the JSON replace the defaults
        val result = TrafficProductInfo()
        if (prdNoSet != 0) {
            result.prdNo = prdNo
        }
        if (pvSet != 0) {
            result.pv = pv
        }
        if (recentOrderCompleteCntSet != 0) {
            result.recentOrderCompleteCnt = recentOrderCompleteCnt
        }
        if (oneYearOrderCompleteCntSet != 0) {
            result.oneYearOrderCompleteCnt = oneYearOrderCompleteCnt
        }
        if (purchaseSurgeIndicatorSet != 0) {
            result.purchaseSurgeIndicator = purchaseSurgeIndicator
        }
        if (lowStockIndicatorSet != 0) {
            result.lowStockIndicator = lowStockIndicator
        }
        if (popularityIndicatorSet != 0) {
            result.popularityIndicator = popularityIndicator
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TrafficProductInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nulls included; whether a null one appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("prdNo")
        this.nullableStringAdapter.toJson(writer, value_.prdNo)
        writer.name("pv")
        this.nullableIntAdapter.toJson(writer, value_.pv)
        writer.name("recentOrderCompleteCnt")
        this.nullableIntAdapter.toJson(writer, value_.recentOrderCompleteCnt)
        writer.name("oneYearOrderCompleteCnt")
        this.nullableIntAdapter.toJson(writer, value_.oneYearOrderCompleteCnt)
        writer.name("purchaseSurgeIndicator")
        this.nullableStringAdapter.toJson(writer, value_.purchaseSurgeIndicator)
        writer.name("lowStockIndicator")
        this.nullableStringAdapter.toJson(writer, value_.lowStockIndicator)
        writer.name("popularityIndicator")
        this.nullableStringAdapter.toJson(writer, value_.popularityIndicator)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the label's length, so the builder never has to grow.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(TrafficProductInfo)") }
}
