/*
 * Converts SearchAutoCompleteListDTO to and from JSON for Moshi, following the same pattern as the
 * single-entry adapter. One list adapter decodes all five result_ arrays, and each element goes
 * through the DTO's own adapter. fromJson keeps an array only when its key appears, throws on an
 * explicit null and skips unknown keys; toJson always writes all five arrays in option order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchAutoCompleteListDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchAutoCompleteListDTO>() {

    /**
     * Positions here are the when indexes in fromJson: result_keyword is 0, up through
     * result_service at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_keyword",
        "result_brand",
        "result_category",
        "result_plan",
        "result_service"
    )

    /**
     * The parameterized MutableList<SearchAutoCompleteDTO> type makes Moshi build a collection
     * adapter whose elements use the DTO adapter, so an exception on one entry fails the whole
     * list.
     */
    private val listOfSearchAutoCompleteDTOAdapter: JsonAdapter<List<SearchAutoCompleteDTO>> = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SearchAutoCompleteDTO::class.java
            ), emptySet(), "result_keyword"
        )


    /**
     * Null locals mark arrays not yet seen; a repeated key replaces the earlier array.
     */
    override fun fromJson(reader: JsonReader): SearchAutoCompleteListDTO {
        reader.beginObject()
        var resultKeyword: List<SearchAutoCompleteDTO>? = null
        var resultBrand: List<SearchAutoCompleteDTO>? = null
        var resultCategory: List<SearchAutoCompleteDTO>? = null
        var resultPlan: List<SearchAutoCompleteDTO>? = null
        var resultService: List<SearchAutoCompleteDTO>? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consuming both name and value keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // "result_keyword": null throws JsonDataException, while leaving the key out keeps
                // the empty default.
                0 -> resultKeyword = listOfSearchAutoCompleteDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_keyword",
                        "result_keyword",
                        reader
                    )
                1 -> resultBrand = listOfSearchAutoCompleteDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_brand",
                        "result_brand",
                        reader
                    )
                2 -> resultCategory = listOfSearchAutoCompleteDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_category",
                        "result_category",
                        reader
                    )
                3 -> resultPlan = listOfSearchAutoCompleteDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_plan",
                        "result_plan",
                        reader
                    )
                4 -> resultService = listOfSearchAutoCompleteDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_service",
                        "result_service",
                        reader
                    )

            }
        }
        reader.endObject()
        // For {"result_brand":[{...}]} only result_brand gets the parsed one-element list; the
        // other four keep their empty ArrayList.
        return SearchAutoCompleteListDTO().also {
            it.result_keyword = resultKeyword ?: it.result_keyword
            it.result_brand = resultBrand ?: it.result_brand
            it.result_category = resultCategory ?: it.result_category
            it.result_plan = resultPlan ?: it.result_plan
            it.result_service = resultService ?: it.result_service
        }
    }

    /**
     * Throws on a null DTO instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SearchAutoCompleteListDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Empty lists are still written, as [], so the output always carries all five keys.
        writer.beginObject()

        writer.name("result_keyword")
        listOfSearchAutoCompleteDTOAdapter.toJson(writer, value_.result_keyword)
        writer.name("result_brand")
        listOfSearchAutoCompleteDTOAdapter.toJson(writer, value_.result_brand)
        writer.name("result_category")
        listOfSearchAutoCompleteDTOAdapter.toJson(writer, value_.result_category)
        writer.name("result_plan")
        listOfSearchAutoCompleteDTOAdapter.toJson(writer, value_.result_plan)
        writer.name("result_service")
        listOfSearchAutoCompleteDTOAdapter.toJson(writer, value_.result_service)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(SearchAutoCompleteListDTO)") }
    }
}
