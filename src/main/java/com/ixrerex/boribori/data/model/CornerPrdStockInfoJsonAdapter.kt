/*
 * Converts between a JSON object and CornerPrdStockInfo. Every one of the three keys accepts JSON
 * null. A Set flag per key lets any key that is present, even as null, replace the constructor
 * default, while an absent key leaves that default in place: "" for the two strings and null for
 * items. toJson always writes all three keys in the order prdNo, totalTempStckQty, items.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CornerPrdStockInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CornerPrdStockInfo>() {
    /**
     * The index of each name here is the matching case label in fromJson: 0 prdNo, 1
     * totalTempStckQty, 2 items. This order differs from the constructor's parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("prdNo", "totalTempStckQty", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "prdNo"
    )

    private val nullableListOfPrdStockItemAdapter: JsonAdapter<List<PrdStockItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PrdStockItem::class.java),
            emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): CornerPrdStockInfo {
        reader.beginObject()

        var prdNo: String? = null
        var items: List<PrdStockItem>? = null
        var prdNoSet = false
        var totalTempStckQtySet = false
        // Example: for {"prdNo":null}, prdNoSet becomes true and the result's prdNo is null rather
        // than the default "".
        var itemSet = false
        var totalTempStckQty: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    prdNo = nullableStringAdapter.fromJson(reader)
                    prdNoSet = true
                }
                1 -> {
                    totalTempStckQty = nullableStringAdapter.fromJson(reader)
                    totalTempStckQtySet = true
                }
                2 -> {
                    items = nullableListOfPrdStockItemAdapter.fromJson(reader)
                    itemSet = true
                }
            }
        }
        reader.endObject()
        // Built with the constructor's defaults, which are then selectively overwritten.
        val result = CornerPrdStockInfo()
        // Only fields present in the JSON replace the defaults
        if (prdNoSet) result.prdNo = prdNo
        if (totalTempStckQtySet) result.totalTempStckQty = totalTempStckQty
        if (itemSet) result.items = items
        return result
    }

    override fun toString(): String = "GeneratedJsonAdapter(CornerPrdStockInfo)"
    /**
     * A null argument throws; wrapping with nullSafe() lets null be written instead.
     */
    override fun toJson(writer: JsonWriter, value_: CornerPrdStockInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prdNo")
        nullableStringAdapter.toJson(writer, value_.prdNo)
        writer.name("totalTempStckQty")
        nullableStringAdapter.toJson(writer, value_.totalTempStckQty)
        writer.name("items")
        nullableListOfPrdStockItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }


}
