/*
 * Converts SearchData to and from a JSON object with six snake_case keys. Reading collects each
 * present value, refuses JSON null for any key, and records in a bitmask which keys were seen.
 * When every key appeared it calls the primary constructor. Otherwise it reflectively calls
 * SearchData's default-arguments constructor, so absent properties take their Kotlin defaults.
 * Writing always emits all six keys in declaration order, including values that were defaulted on
 * read.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class SearchDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchData>() {
    /**
     * The position of each name is both its when branch and its mask bit: index n clears bit 1 shl
     * n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ori_keyword",
        "rel_keywords", "search_keyword", "result", "plan_list", "deal_list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "oriKeyword")

    private val searchResultAdapter: JsonAdapter<SearchResult> =
        moshi.adapter(SearchResult::class.java, emptySet(), "result")

    /**
     * Caches the reflective constructor after the first lookup; two threads racing on the first
     * partial read may each look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<SearchData>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SearchData").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchData {
        var oriKeyword: String? = null
        var relKeywords: String? = null
        var searchKeyword: String? = null
        var result: SearchResult? = null
        var planList: String? = null
        var dealList: String? = null
        // Starts with every bit set; each key read clears its own low bit, so any bit still set
        // marks a key that was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is an error here, not a trigger for the default value.
                    oriKeyword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oriKeyword", "ori_keyword", reader)
                    mask0 = mask0 and 0b1.inv()
                }
                1 -> {
                    relKeywords = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relKeywords", "rel_keywords", reader)
                    mask0 = mask0 and 0b10.inv()
                }
                2 -> {
                    searchKeyword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchKeyword", "search_keyword", reader)
                    mask0 = mask0 and 0b100.inv()
                }
                3 -> {
                    result = searchResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                    mask0 = mask0 and 0b1000.inv()
                }
                4 -> {
                    planList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planList", "plan_list", reader)
                    mask0 = mask0 and 0b10000.inv()
                }
                5 -> {
                    dealList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealList", "deal_list", reader)
                    mask0 = mask0 and 0b100000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six fields present: call the constructor directly instead of the defaults one.
        return if (mask0 == 0xffffffc0.toInt()) {
            SearchData(
                oriKeyword = oriKeyword!!,
                relKeywords = relKeywords!!,
                searchKeyword = searchKeyword!!,
                result = result!!,
                planList = planList!!,
                dealList = dealList!!
            )
        } else {
            // The lookup asks for the six property types followed by an int mask and the marker
            // parameter.
            val localConstructor = this.constructorRef ?:
            SearchData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, SearchResult::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                 this.constructorRef = it
             }
            // Set bits in mask0 tell the constructor to use defaults for those positions, so the
            // nulls passed for absent keys are ignored; the trailing null fills the marker slot.
            localConstructor.newInstance(
                oriKeyword,
                relKeywords,
                searchKeyword,
                result,
                planList,
                dealList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchData?) {
        // A null SearchData is rejected; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ori_keyword")
        stringAdapter.toJson(writer, value_.oriKeyword)
        writer.name("rel_keywords")
        stringAdapter.toJson(writer, value_.relKeywords)
        writer.name("search_keyword")
        stringAdapter.toJson(writer, value_.searchKeyword)
        writer.name("result")
        searchResultAdapter.toJson(writer, value_.result)
        writer.name("plan_list")
        stringAdapter.toJson(writer, value_.planList)
        writer.name("deal_list")
        stringAdapter.toJson(writer, value_.dealList)
        writer.endObject()
    }
}
