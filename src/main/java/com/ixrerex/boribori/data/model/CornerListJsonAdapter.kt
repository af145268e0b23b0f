/*
 * Converts between a JSON object and a CornerList using Moshi's streaming reader and writer.
 * fromJson matches each key against options by index and reads its value with one of four delegate
 * adapters into a local variable. It then creates a default CornerList and copies in only the
 * values that were actually read, so absent keys keep the instance's defaults. toJson writes all
 * 21 properties in one fixed order. Most keys reject an explicit JSON null by throwing;
 * cornerTitle and dispCornerNm accept null and use a Set flag to tell "present but null" apart
 * from "absent".
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CornerListJsonAdapter(moshi: Moshi) : JsonAdapter<CornerList>() {
    /**
     * The position of each name in this list is the case label used in fromJson's when, from 0 for
     * batchYn to 20 for tmpltCornerMapNo. Inserting or reordering a name shifts every later index,
     * so the branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "batchYn",
        "cornerDesc",
        "cornerDesc1",
        "cornerDesc2",
        "cornerDesc3",
        "cornerDesc4",
        "cornerDesc5",
        "cornerGroupList",
        "cornerMoreUrl",
        "cornerTitle",
        "cornerTypCd",
        "dispCornerCd",
        "dispCornerDesc",
        "dispCornerNm",
        "dispCornerNo",
        "dispCornerUrl",
        "dispLocCd",
        "dispTypCd",
        "imgPath",
        "imgUrl",
        "tmpltCornerMapNo"
    )

    /**
     * Shared by the 16 string keys that must not be null. A JSON null comes back from fromJson as
     * null and is turned into an exception by the elvis in each branch.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "batchYn")

    /**
     * Built from the parameterized type List<CornerGroupList>, so Moshi reads each element with
     * whatever adapter it has for CornerGroupList.
     */
    private val listOfCornerGroupListAdapter: JsonAdapter<List<CornerGroupList>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CornerGroupList::class.java), emptySet(),
        "cornerGroupList"
    )

    /**
     * Reads the same String type as stringAdapter but is typed String?, so a null result is kept
     * instead of rejected. It is used only for cornerTitle and dispCornerNm.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cornerTitle")

    /**
     * Used for the two integer keys, dispCornerNo and tmpltCornerMapNo; a JSON null for either
     * throws.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dispCornerNo")

    /**
     * Expects the reader to be positioned at the start of an object and consumes the whole object,
     * including its closing brace.
     */
    override fun fromJson(reader: JsonReader): CornerList {
        reader.beginObject()
        // Null in these locals means "key not seen". Because a JSON null on a non-null key throws,
        // null can only mean absence when the copy step runs.
        var batchYn: String? = null
        var cornerDesc: String? = null
        var cornerDesc1: String? = null
        var cornerDesc2: String? = null
        var cornerDesc3: String? = null
        var cornerDesc4: String? = null
        var cornerDesc5: String? = null
        var cornerGroupList: List<CornerGroupList>? = null
        var cornerMoreUrl: String? = null
        var cornerTitle: String? = null
        // cornerTitle can legitimately be null, so this flag records whether the key appeared at
        // all. For {"cornerTitle":null}, cornerTitle is null and the flag is true, so the copy
        // step overwrites whatever default CornerList has with null.
        var cornerTitleSet = false
        var cornerTypCd: String? = null
        var dispCornerCd: String? = null
        var dispCornerDesc: String? = null
        var dispCornerNm: String? = null
        // Same role as cornerTitleSet, but for dispCornerNm.
        var dispCornerNmSet = false
        var dispCornerNo: Int? = null
        var dispCornerUrl: String? = null
        var dispLocCd: String? = null
        var dispTypCd: String? = null
        var imgPath: String? = null
        var imgUrl: String? = null
        var tmpltCornerMapNo: Int? = null



        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has both its name and its value skipped, so extra fields
                    // in the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws an exception built from the property name, the JSON
                    // name and the reader's current path, and parsing stops there.
                    batchYn = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "batchYn", "batchYn", reader
                    )
                }
                1 -> {
                    cornerDesc = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerDesc", "cornerDesc", reader
                    )
                }
                2 -> {
                    cornerDesc1 = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerDesc1", "cornerDesc1", reader
                    )
                }
                3 -> {
                    cornerDesc2 = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerDesc2", "cornerDesc2", reader
                    )
                }
                4 -> {
                    cornerDesc3 = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerDesc3", "cornerDesc3", reader
                    )
                }
                5 -> {
                    cornerDesc4 = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerDesc4", "cornerDesc4", reader
                    )
                }
                6 -> {
                    cornerDesc5 = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerDesc5", "cornerDesc5", reader
                    )
                }
                7 -> {
                    // A null list is rejected like the non-null strings, so JSON cannot clear
                    // cornerGroupList; it can only replace it or leave the default in place.
                    cornerGroupList = listOfCornerGroupListAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerGroupList", "cornerGroupList", reader
                    )
                }
                8 -> {
                    cornerMoreUrl = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerMoreUrl", "cornerMoreUrl", reader
                    )
                }
                9 -> {
                    // No null check here: a JSON null is stored as-is, and the flag marks the key
                    // as present.
                    cornerTitle = nullableStringAdapter.fromJson(reader)
                    cornerTitleSet = true
                }
                10 -> {
                    cornerTypCd = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "cornerTypCd", "cornerTypCd", reader
                    )
                }
                11 -> {
                    dispCornerCd = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "dispCornerCd", "dispCornerCd", reader
                    )
                }
                12 -> {
                    dispCornerDesc = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "dispCornerDesc", "dispCornerDesc", reader
                    )
                }
                13 -> {
                    dispCornerNm = nullableStringAdapter.fromJson(reader)
                    dispCornerNmSet = true
                }
                14 -> {
                    // Reads an integer; a JSON null throws in the same way as the string keys.
                    dispCornerNo = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "dispCornerNo", "dispCornerNo", reader
                    )
                }
                15 -> {
                    dispCornerUrl = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "dispCornerUrl", "dispCornerUrl", reader
                    )
                }
                16 -> {
                    dispLocCd = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "dispLocCd", "dispLocCd", reader
                    )
                }
                17 -> {
                    dispTypCd = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "dispTypCd", "dispTypCd", reader
                    )
                }
                18 -> {
                    imgPath = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "imgPath", "imgPath", reader
                    )
                }
                19 -> {
                    imgUrl = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "imgUrl", "imgUrl", reader
                    )
                }
                20 -> {
                    tmpltCornerMapNo = intAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                        "tmpltCornerMapNo", "tmpltCornerMapNo", reader
                    )
                }
            }
        }
        reader.endObject()
        // Requires CornerList to have a no-argument constructor. Its initial property values serve
        // as the defaults for every absent key.
        val result = CornerList()

        // Absent fields keep the defaults of the freshly created instance
        result.batchYn = batchYn ?: result.batchYn
        result.cornerDesc = cornerDesc ?: result.cornerDesc
        result.cornerDesc1 = cornerDesc1 ?: result.cornerDesc1
        result.cornerDesc2 = cornerDesc2 ?: result.cornerDesc2
        result.cornerDesc3 = cornerDesc3 ?: result.cornerDesc3
        result.cornerDesc4 = cornerDesc4 ?: result.cornerDesc4
        result.cornerDesc5 = cornerDesc5 ?: result.cornerDesc5
        result.cornerGroupList = cornerGroupList ?: result.cornerGroupList
        result.cornerMoreUrl = cornerMoreUrl ?: result.cornerMoreUrl
        // Unlike the elvis lines, this assigns even when the value read was null, provided the key
        // was present.
        if (cornerTitleSet) result.cornerTitle = cornerTitle
        result.cornerTypCd = cornerTypCd ?: result.cornerTypCd
        result.dispCornerCd = dispCornerCd ?: result.dispCornerCd
        result.dispCornerDesc = dispCornerDesc ?: result.dispCornerDesc
        // Same rule as cornerTitle: a present dispCornerNm, null or not, replaces the default.
        if (dispCornerNmSet) result.dispCornerNm = dispCornerNm
        result.dispCornerNo = dispCornerNo ?: result.dispCornerNo
        result.dispCornerUrl = dispCornerUrl ?: result.dispCornerUrl
        result.dispLocCd = dispLocCd ?: result.dispLocCd
        result.dispTypCd = dispTypCd ?: result.dispTypCd
        result.imgPath = imgPath ?: result.imgPath
        result.imgUrl = imgUrl ?: result.imgUrl
        // tmpltCornerMapNo stays at its default only when the key was absent; any value that was
        // read replaces it.
        result.tmpltCornerMapNo = tmpltCornerMapNo ?: result.tmpltCornerMapNo
        return result
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CornerList)".toString()
    }

    /**
     * A null CornerList throws immediately. To write nulls, callers must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CornerList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, in this order, whatever the order or set of keys in
        // the JSON that was read.
        writer.beginObject()
        writer.name("batchYn")
        stringAdapter.toJson(writer, value_.batchYn)
        writer.name("cornerDesc")
        stringAdapter.toJson(writer, value_.cornerDesc)
        writer.name("cornerDesc1")
        stringAdapter.toJson(writer, value_.cornerDesc1)
        writer.name("cornerDesc2")
        stringAdapter.toJson(writer, value_.cornerDesc2)
        writer.name("cornerDesc3")
        stringAdapter.toJson(writer, value_.cornerDesc3)
        writer.name("cornerDesc4")
        stringAdapter.toJson(writer, value_.cornerDesc4)
        writer.name("cornerDesc5")
        stringAdapter.toJson(writer, value_.cornerDesc5)
        writer.name("cornerGroupList")
        listOfCornerGroupListAdapter.toJson(writer, value_.cornerGroupList)
        writer.name("cornerMoreUrl")
        stringAdapter.toJson(writer, value_.cornerMoreUrl)
        writer.name("cornerTitle")
        // cornerTitle goes through the nullable adapter so a null title can be written.
        nullableStringAdapter.toJson(writer, value_.cornerTitle)
        writer.name("cornerTypCd")
        stringAdapter.toJson(writer, value_.cornerTypCd)
        writer.name("dispCornerCd")
        stringAdapter.toJson(writer, value_.dispCornerCd)
        writer.name("dispCornerDesc")
        stringAdapter.toJson(writer, value_.dispCornerDesc)
        writer.name("dispCornerNm")
        nullableStringAdapter.toJson(writer, value_.dispCornerNm)
        writer.name("dispCornerNo")
        intAdapter.toJson(writer, value_.dispCornerNo)
        writer.name("dispCornerUrl")
        stringAdapter.toJson(writer, value_.dispCornerUrl)
        writer.name("dispLocCd")
        stringAdapter.toJson(writer, value_.dispLocCd)
        writer.name("dispTypCd")
        stringAdapter.toJson(writer, value_.dispTypCd)
        writer.name("imgPath")
        stringAdapter.toJson(writer, value_.imgPath)
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("tmpltCornerMapNo")
        // The integer keys are written last in their groups, following the same order as the
        // options list.
        intAdapter.toJson(writer, value_.tmpltCornerMapNo)
        writer.endObject()
    }
}
