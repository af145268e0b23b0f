/*
 * Reads and writes the popular brand response JSON object with keys errorCode, data and MakeTime,
 * using Moshi adapters built once in the constructor. fromJson collects each recognised value into
 * locals and then copies them onto a default PopularBrandResponse, so keys missing from the JSON
 * keep that object's defaults. toJson writes all three keys in a fixed order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * 인기 브랜드 웹피아이 응답 json 파싱 정의
 * **/
class PopularBrandResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PopularBrandResponse>() {
    /**
     * Index order matters: selectName returns 0 for errorCode, 1 for data and 2 for MakeTime,
     * which are the values the when branches below test, and names match case-sensitively.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "data", "MakeTime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "errorCode")
    /**
     * Built for a List of PopularBrandDTO and cast to the declared list type.
     */
    private val popularBrandDTOListAdapter: JsonAdapter<List<PopularBrandDTO>> = moshi.adapter<List<PopularBrandDTO>>(Types.newParameterizedType(MutableList::class.java, PopularBrandDTO::class.java), emptySet<Annotation>(), "popularBrandDTOList") as JsonAdapter<List<PopularBrandDTO>>
    override fun fromJson(reader: JsonReader): PopularBrandResponse {
        var errorCode: String? = null
        var makeTime: String? = null
        var popularBrandDTOList: List<PopularBrandDTO>? = null
        reader.beginObject()

        // The flags tell an explicit JSON null apart from an absent key: a null errorCode still
        // overwrites the default, while a missing one does not.
        var seterrorCode: Boolean = false
        var setmakeTime:Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errorCode = stringAdapter.fromJson(reader)
                    seterrorCode = true
                }
                1 -> {
                    popularBrandDTOList = popularBrandDTOListAdapter.fromJson(reader)
                    // A JSON null for data is rejected with the exception built by
                    // Util.unexpectedNull rather than leaving the default list in place.
                    if (popularBrandDTOList == null) {
                        throw Util.unexpectedNull("popularBrandDTOList", "data", reader)
                    }
                }
                2 -> {
                    makeTime = stringAdapter.fromJson(reader)
                    setmakeTime = true
                }
            }
        }
        reader.endObject()
        return PopularBrandResponse().apply {  //기본 값을 생성하여 apply 후 condition에 따라 추가입력
            if(seterrorCode) this.errorCode = errorCode
            popularBrandDTOList?.let { this.popularBrandDTOList = it }
            if(setmakeTime) this.makeTime = makeTime
        }
    }

    override fun toJson(writer: JsonWriter, value_: PopularBrandResponse?) {
        // Writing a null response throws, so callers must wrap the adapter with nullSafe() to
        // write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("data")
        popularBrandDTOListAdapter.toJson(writer, value_.popularBrandDTOList)
        writer.name("MakeTime")
        stringAdapter.toJson(writer, value_.makeTime)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(PopularBrandResponse)") }
}
