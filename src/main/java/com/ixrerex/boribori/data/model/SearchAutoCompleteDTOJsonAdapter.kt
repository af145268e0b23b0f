/*
 * Converts SearchAutoCompleteDTO to and from JSON for Moshi, which finds this adapter by name for
 * the @JsonClass(generateAdapter = true) class. Reading walks the object key by key, matches names
 * against a fixed option table, skips unknown keys and rejects explicit nulls, then copies only
 * the keys that appeared onto a default instance. Writing emits all ten keys in the option table's
 * order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchAutoCompleteDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchAutoCompleteDTO>() {

    /**
     * selectName returns a key's position in this table, so these positions must match the when
     * branches in fromJson; adding a key means adding both an entry here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hKeyword",
        "keyword",
        "value",
        "appUrl",
        "count",
        "viewType",
        "appImgUrl",
        "prdCnt",
        "moveTo",
        "moveAppTo",
    )

    /**
     * One string adapter and one int adapter serve every field of their type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hKeyword")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")


    /**
     * Locals start null to mean "key not seen", which lets the final copy tell an absent key from
     * a present one.
     */
    override fun fromJson(reader: JsonReader): SearchAutoCompleteDTO {
        reader.beginObject()
        var hKeyword: String? = null
        var keyword: String? = null
        var value: String? = null
        var appUrl: String? = null
        var count: Int? = null
        var viewType: Int? = null
        var appImgUrl: String? = null
        var prdCnt: Int? = null
        var moveTo: String? = null
        var moveAppTo: String? = null


        // A key that appears twice is read twice and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the reader would still sit
                    // on the unknown value when the next selectName runs.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws the JsonDataException built by Util.unexpectedNull
                // instead of falling back to the default, so an explicit null fails where a
                // missing key does not.
                0 -> hKeyword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hKeyword", "hKeyword", reader)
                1 -> keyword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                2 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                3 -> appUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appUrl", "appUrl", reader)
                4 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                5 -> viewType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("viewType", "viewType", reader)
                6 -> appImgUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appImgUrl", "appImgUrl", reader)
                7 -> prdCnt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prdCnt", "prdCnt", reader)
                8 -> moveTo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moveTo", "moveTo", reader)
                9 -> moveAppTo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moveAppTo", "moveAppTo", reader)


            }
        }
        reader.endObject()
        // Absent keys keep the defaults: {"keyword":"ab","count":3} yields keyword "ab" and count
        // 3, with every other string "" and the other ints 0.
        return SearchAutoCompleteDTO().also {
            it.hKeyword = hKeyword ?: it.hKeyword
            it.keyword = keyword ?: it.keyword
            it.value = value ?: it.value
            it.appUrl = appUrl ?: it.appUrl
            it.count = count ?: it.count
            it.viewType = viewType ?: it.viewType
            it.appImgUrl = appImgUrl ?: it.appImgUrl
            it.prdCnt = prdCnt ?: it.prdCnt
            it.moveTo = moveTo ?:it.moveTo
            it.moveAppTo = moveAppTo ?:it.moveAppTo
        }
    }

    /**
     * A null DTO throws here; callers that need to write null must use the nullSafe() wrapper the
     * message names.
     */
    override fun toJson(writer: JsonWriter, value_: SearchAutoCompleteDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written even when empty, so a default instance serializes as ten entries of
        // "" or 0.
        writer.beginObject()

        writer.name("hKeyword")
        stringAdapter.toJson(writer, value_.hKeyword)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("appUrl")
        stringAdapter.toJson(writer, value_.appUrl)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("viewType")
        intAdapter.toJson(writer, value_.viewType)
        writer.name("appImgUrl")
        stringAdapter.toJson(writer, value_.appImgUrl)
        writer.name("prdCnt")
        intAdapter.toJson(writer, value_.prdCnt)
        writer.name("moveTo")
        stringAdapter.toJson(writer, value_.moveTo)
        writer.name("moveAppTo")
        stringAdapter.toJson(writer, value_.moveAppTo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(SearchAutoCompleteDTO)") }
    }
}
