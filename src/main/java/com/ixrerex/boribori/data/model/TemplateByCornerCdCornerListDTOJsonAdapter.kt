/*
 * Converts between JSON objects and TemplateByCornerCdCornerListDTO using Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed name table by index and decodes its value
 * with one of two shared delegate adapters, Int or String. Each value is held in a local nullable,
 * and only after the object closes are the locals copied onto a freshly constructed DTO. Any key
 * that never appeared keeps the value the no-argument constructor gave. An explicit JSON null for
 * a known key stops the parse with an exception. toJson always writes all fourteen keys in the
 * table's order.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateByCornerCdCornerListDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateByCornerCdCornerListDTO>() {
    /**
     * The position of each name here is the case number that fromJson's when matches on, so
     * adding, removing or reordering a name must be mirrored in those branches, or values will
     * land in the wrong property.
     */
    private val options = JsonReader.Options.of("dispCornerNo", "tmpltCornerMapNo", "dispLocCd",
        "batchYn", "dispCornerCd", "dispCornerNm", "dispTypCd", "imgUrl", "dispCornerDesc",
        "dispCornerUrl", "cornerTypCd", "cornerTitle", "cornerDesc", "cornerMoreUrl")

    /**
     * One instance is built once and reused for both Int properties, in both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "dispCornerNo")

    /**
     * Declared with a non-null result type, yet fromJson still checks each result for null itself;
     * one instance serves all twelve String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dispLocCd")

    override fun fromJson(reader: JsonReader): TemplateByCornerCdCornerListDTO {
        // Each local stays null until its key is read, and that null is how the copy step after
        // endObject tells a missing key from a present one.
        var dispCornerNo: Int? = null
        var tmpltCornerMapNo: Int? = null
        var dispLocCd: String? = null
        var batchYn: String? = null
        var dispCornerCd: String? = null
        var dispCornerNm: String? = null
        var dispTypCd: String? = null
        var imgUrl: String? = null
        var dispCornerDesc: String? = null
        var dispCornerUrl: String? = null
        var cornerTypCd: String? = null
        var cornerTitle: String? = null
        var cornerDesc: String? = null
        var cornerMoreUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, must be consumed, or the next selectName would try to read that value
                    // as a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Example: {"dispCornerNo": 5} selects index 0 and stores 5, while
                    // {"dispCornerNo": null} ends the parse with the exception below instead of
                    // falling back to the default.
                    val value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        // unexpectedNull builds an exception naming the property, the JSON key and
                        // the reader's path; throwing it abandons the whole object, so no partial
                        // DTO is returned.
                        throw Util.unexpectedNull(
                            "dispCornerNo",
                            "dispCornerNo",
                            reader
                        )
                    }
                    // If a key appears twice, this assignment runs again, so the last occurrence
                    // wins.
                    dispCornerNo = value_
                }
                1 -> {
                    val value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "tmpltCornerMapNo",
                            "tmpltCornerMapNo",
                            reader
                        )
                    }
                    tmpltCornerMapNo = value_
                }
                2 -> {
                    // The String fields from here on repeat the Int pattern: decode, reject null,
                    // then store in the matching local.
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "dispLocCd",
                            "dispLocCd",
                            reader
                        )
                    }
                    dispLocCd = value_
                }
                3 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "batchYn",
                            "batchYn",
                            reader
                        )
                    }
                    batchYn = value_
                }
                4 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "dispCornerCd",
                            "dispCornerCd",
                            reader
                        )
                    }
                    dispCornerCd = value_
                }
                5 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "dispCornerNm",
                            "dispCornerNm",
                            reader
                        )
                    }
                    dispCornerNm = value_
                }
                6 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "dispTypCd",
                            "dispTypCd",
                            reader
                        )
                    }
                    dispTypCd = value_
                }
                7 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "imgUrl",
                            "imgUrl",
                            reader
                        )
                    }
                    imgUrl = value_
                }
                8 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "dispCornerDesc",
                            "dispCornerDesc",
                            reader
                        )
                    }
                    dispCornerDesc = value_
                }
                9 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "dispCornerUrl",
                            "dispCornerUrl",
                            reader
                        )
                    }
                    dispCornerUrl = value_
                }
                10 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "cornerTypCd",
                            "cornerTypCd",
                            reader
                        )
                    }
                    cornerTypCd = value_
                }
                11 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "cornerTitle",
                            "cornerTitle",
                            reader
                        )
                    }
                    cornerTitle = value_
                }
                12 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "cornerDesc",
                            "cornerDesc",
                            reader
                        )
                    }
                    cornerDesc = value_
                }
                13 -> {
                    val value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull(
                            "cornerMoreUrl",
                            "cornerMoreUrl",
                            reader
                        )
                    }
                    cornerMoreUrl = value_
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned for whatever encloses this
        // object.
        reader.endObject()
        // The DTO is created only after the whole object was read successfully, so a failure in
        // the loop never leaves a half-filled instance behind.
        val dto = TemplateByCornerCdCornerListDTO() // 기본 생성자 사용
        // The elvis keeps the constructor's value when the key was absent; for example, JSON
        // holding only "imgUrl" sets that one property and leaves the other thirteen as
        // constructed.
        dto.dispCornerNo = dispCornerNo ?: dto.dispCornerNo
        dto.tmpltCornerMapNo = tmpltCornerMapNo ?: dto.tmpltCornerMapNo
        dto.dispLocCd = dispLocCd ?: dto.dispLocCd
        dto.batchYn = batchYn ?: dto.batchYn
        dto.dispCornerCd = dispCornerCd ?: dto.dispCornerCd
        dto.dispCornerNm = dispCornerNm ?: dto.dispCornerNm
        dto.dispTypCd = dispTypCd ?: dto.dispTypCd
        dto.imgUrl = imgUrl ?: dto.imgUrl
        dto.dispCornerDesc = dispCornerDesc ?: dto.dispCornerDesc
        dto.dispCornerUrl = dispCornerUrl ?: dto.dispCornerUrl
        dto.cornerTypCd = cornerTypCd ?: dto.cornerTypCd
        dto.cornerTitle = cornerTitle ?: dto.cornerTitle
        dto.cornerDesc = cornerDesc ?: dto.cornerDesc
        dto.cornerMoreUrl = cornerMoreUrl ?: dto.cornerMoreUrl

        return dto
    }

    /**
     * A null DTO is refused outright, so a caller that may pass null has to wrap this adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, dto: TemplateByCornerCdCornerListDTO?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written each time in the same order as options, whatever the values, using
        // the same delegate adapters that fromJson reads with.
        with(writer) {
            name("dispCornerNo")
            intAdapter.toJson(writer, dto.dispCornerNo)

            name("tmpltCornerMapNo")
            intAdapter.toJson(writer, dto.tmpltCornerMapNo)

            name("dispLocCd")
            stringAdapter.toJson(writer, dto.dispLocCd)

            name("batchYn")
            stringAdapter.toJson(writer, dto.batchYn)

            name("dispCornerCd")
            stringAdapter.toJson(writer, dto.dispCornerCd)

            name("dispCornerNm")
            stringAdapter.toJson(writer, dto.dispCornerNm)

            name("dispTypCd")
            stringAdapter.toJson(writer, dto.dispTypCd)

            name("imgUrl")
            stringAdapter.toJson(writer, dto.imgUrl)

            name("dispCornerDesc")
            stringAdapter.toJson(writer, dto.dispCornerDesc)

            name("dispCornerUrl")
            stringAdapter.toJson(writer, dto.dispCornerUrl)

            name("cornerTypCd")
            stringAdapter.toJson(writer, dto.cornerTypCd)

            name("cornerTitle")
            stringAdapter.toJson(writer, dto.cornerTitle)

            name("cornerDesc")
            stringAdapter.toJson(writer, dto.cornerDesc)

            name("cornerMoreUrl")
            stringAdapter.toJson(writer, dto.cornerMoreUrl)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TemplateByCornerCdCornerListDTO)"
}
