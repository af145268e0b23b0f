/*
 * Converts the popular keyword response between JSON and PopularKeywordResponse, mapping
 * errorCode, data and MakeTime. fromJson gathers values into locals and applies them to a newly
 * constructed response, so a missing data key leaves the model's initial empty mutable list and
 * missing strings stay null. toJson writes the three keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * 인기키워드 웹피아이 응답 json 파싱 정의
 * **/
class PopularKeywordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PopularKeywordResponse>() {
    /**
     * selectName yields 0, 1 or 2 in this order, or -1 for any other name; keys match
     * case-sensitively, so a lowercase makeTime is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data", "MakeTime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "errorCode")
    private val popularSearchDTOListAdapter: JsonAdapter<MutableList<PopularSearchDTO>> = moshi.adapter<MutableList<PopularSearchDTO>>(Types.newParameterizedType(MutableList::class.java, PopularSearchDTO::class.java), emptySet<Annotation>(), "popularDTOList") as JsonAdapter<MutableList<PopularSearchDTO>>
    override fun fromJson(reader: JsonReader): PopularKeywordResponse {
        var errorCode: String? = null
        var makeTime: String? = null
        var popularDTOList: MutableList<PopularSearchDTO>? = null
        reader.beginObject()

        // Because the model's strings already default to null, the flags only decide whether an
        // explicitly present key is assigned.
        var seterrorCode: Boolean = false
        var setmakeTime: Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errorCode = stringAdapter.fromJson(reader)
                    seterrorCode = true
                }
                1 -> {
                    popularDTOList = popularSearchDTOListAdapter.fromJson(reader)
                    // A JSON null for data throws instead of replacing the mutable list with null.
                    if (popularDTOList == null) {
                        throw Util.unexpectedNull("popularDTOList", "data", reader)
                    }
                }
                2 -> {
                    makeTime = stringAdapter.fromJson(reader)
                    setmakeTime = true
                }
            }
        }
        reader.endObject()
        return PopularKeywordResponse().apply{  //기본 생성 후 apply를 사용하여 값을 추가하도록 설정
            if(seterrorCode) this.errorCode = errorCode
            // The parsed list replaces the model's initial empty list rather than being added to
            // it.
            popularDTOList?.let{this.popularDTOList = it}
            if(setmakeTime) this.makeTime = makeTime
        }
    }

    override fun toJson(writer: JsonWriter, value_: PopularKeywordResponse?) {
        // Null input throws, so wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)

        writer.name("data")
        popularSearchDTOListAdapter.toJson(writer, value_.popularDTOList)

        writer.name("MakeTime")
        stringAdapter.toJson(writer, value_.makeTime)

        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(PopularKeywordResponse)") }
}
