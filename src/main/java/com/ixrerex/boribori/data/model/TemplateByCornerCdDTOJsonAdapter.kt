/*
 * Converts between JSON objects and TemplateByCornerCdDTO with Moshi. fromJson creates the DTO
 * first and seeds its locals from that instance's defaults. Because of this, a missing key simply
 * leaves the default and no null check is needed afterward, unlike the corner-list adapter. The
 * "cornerList" value goes to a parameterized List<CornerList> adapter obtained from Moshi, so
 * element handling comes from whatever adapter Moshi has for CornerList. toJson always writes all
 * seven keys in the same order as the name table.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateByCornerCdDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateByCornerCdDTO>() {
    /**
     * Each name's position is its case number in fromJson's when, so this table and those branches
     * must change together.
     */
    private val options = JsonReader.Options.of("dispTmpltNo", "gubunCd", "typeCd",
        "dispTmpltCd", "dispTmpltNm", "dispTmpltUrl", "cornerList")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "dispTmpltNo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gubunCd")
    /**
     * newParameterizedType builds the generic List<CornerList> type so that Moshi can look up an
     * adapter for the list and its elements together.
     */
    private val listOfCornerListAdapter: JsonAdapter<List<CornerList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CornerList::class.java), emptySet(), "cornerList")

    override fun fromJson(reader: JsonReader): TemplateByCornerCdDTO {
        // The opening brace is consumed before the DTO exists, so a non-object input fails before
        // anything is built.
        reader.beginObject()

        // 기본값을 가진 객체 생성
        val dto = TemplateByCornerCdDTO()

        // Locals start from the constructor's values; for example, JSON without "typeCd" leaves
        // typeCd as "" when it is copied back below.
        var dispTmpltNo = dto.dispTmpltNo
        var gubunCd = dto.gubunCd
        var typeCd = dto.typeCd
        var dispTmpltCd = dto.dispTmpltCd
        var dispTmpltNm = dto.dispTmpltNm
        var dispTmpltUrl = dto.dispTmpltUrl
        var cornerList = dto.cornerList

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name and its entire value are skipped so that the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value for a known key throws instead of keeping the default, and a
                    // repeated key overwrites the earlier value.
                    val value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("dispTmpltNo", "dispTmpltNo", reader)
                    }
                    dispTmpltNo = value_
                }
                1 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("gubunCd", "gubunCd", reader)
                    }
                    gubunCd = value_
                }
                2 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("typeCd", "typeCd", reader)
                    }
                    typeCd = value_
                }
                3 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("dispTmpltCd", "dispTmpltCd", reader)
                    }
                    dispTmpltCd = value_
                }
                4 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("dispTmpltNm", "dispTmpltNm", reader)
                    }
                    dispTmpltNm = value_
                }
                5 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("dispTmpltUrl", "dispTmpltUrl", reader)
                    }
                    dispTmpltUrl = value_
                }
                6 -> {
                    // An empty JSON array gives an empty list and is accepted; only a JSON null
                    // here throws.
                    val value_ = listOfCornerListAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("cornerList", "cornerList", reader)
                    } else {
                        cornerList = value_
                    }
                }
            }
        }
        reader.endObject()

        // All seven properties are written back, including those whose key was absent, which just
        // reassigns their own defaults.
        dto.dispTmpltNo = dispTmpltNo
        dto.gubunCd = gubunCd
        dto.typeCd = typeCd
        dto.dispTmpltCd = dispTmpltCd
        dto.dispTmpltNm = dispTmpltNm
        dto.dispTmpltUrl = dispTmpltUrl
        dto.cornerList = cornerList

        return dto
    }

    override fun toJson(writer: JsonWriter, dto: TemplateByCornerCdDTO?) {
        // A null DTO is refused, so callers writing nullable values must wrap this adapter with
        // nullSafe().
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dispTmpltNo")
        intAdapter.toJson(writer, dto.dispTmpltNo)
        writer.name("gubunCd")
        stringAdapter.toJson(writer, dto.gubunCd)
        writer.name("typeCd")
        stringAdapter.toJson(writer, dto.typeCd)
        writer.name("dispTmpltCd")
        stringAdapter.toJson(writer, dto.dispTmpltCd)
        writer.name("dispTmpltNm")
        stringAdapter.toJson(writer, dto.dispTmpltNm)
        writer.name("dispTmpltUrl")
        stringAdapter.toJson(writer, dto.dispTmpltUrl)
        // The list goes out through the same delegate adapter that reads it, so CornerList's own
        // JSON mapping decides each element's shape.
        writer.name("cornerList")
        listOfCornerListAdapter.toJson(writer, dto.cornerList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TemplateByCornerCdDTO)"
}
