/*
 * Converts between JSON objects and PlanProductList, reading forty known keys and writing the same
 * forty back. The Moshi instance given to the constructor supplies four shared value adapters
 * (string, int, list and double). fromJson and toJson both route each field through the adapter
 * for its type. Reading matches keys by position in a prebuilt options table and collects values
 * into local nullable variables. Only after the closing brace does it copy them into a fresh
 * PlanProductList, and writing emits every field in the same fixed order as the options table.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Keeps no state beyond the adapters built once in the constructor, so one instance can be reused
 * for every PlanProductList read or written through the same Moshi.
 */
class PlanProductListJsonAdapter(moshi: Moshi) : JsonAdapter<PlanProductList>() {

    /**
     * Keys are matched by index, so position i here must equal the when branch i in fromJson. For
     * example, "brandNo" is index 7 and is therefore read by intAdapter into brandNo. Inserting a
     * key anywhere but the end shifts every later index, so all later branches would have to be
     * renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adltCertYn",
        "advrtStmt", "basicExtNm", "basicExtUrl", "bnftMdTxt", "bnftMdTxtLnk",
        "brandNm", "brandNo", "compPrdNo", "dcPrcApp", "dcPrcMc", "dcPrcPc",
        "decoWord", "dscAmt", "dscRt", "evalCreateDt", "evalPnt", "evalPntCnt",
        "evalTxt", "evarUserId", "finalDscPrc", "flag", "hztlExtNm", "hztlExtUrl",
        "normPrc", "pcode", "prdCd", "prdDtlUrl", "prdNm", "prdNo",
        "prdStatCd", "prdTypCd", "price", "priceRt", "selPrc", "sprdNo",
        "totRateApp", "totRateMc", "totRatePc", "vtclExtUrl")

    /**
     * The last argument is only a label Moshi can use in its messages; this one String adapter is
     * shared by every string field, not only adltCertYn.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adltCertYn")
    /**
     * Built for the primitive int type and read through JsonReader.nextInt, so a fractional number
     * such as 1.5 fails rather than being truncated to 1.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "brandNo")
    /**
     * Elements decode with Moshi's adapter for Any, so a JSON number inside the list arrives as a
     * Double and a nested object as a Map, not as typed values.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "flag")
    /**
     * Shared by totRateMc and totRatePc, the only fields that keep fractional numbers; a JSON
     * integer such as 3 reads as 3.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "totRateMc")

    /**
     * Requires the reader to be positioned at a JSON object, because beginObject throws on any
     * other token. An absent key leaves its local null so the property keeps PlanProductList's own
     * default. A key present with JSON null throws a JsonDataException naming that key.
     */
    override fun fromJson(reader: JsonReader): PlanProductList {
        reader.beginObject()

        // Null here means the key has not been seen yet. A later value for the same key overwrites
        // an earlier one, so with duplicate keys the last occurrence wins.
        var adltCertYn: String? = null
        var advrtStmt: String? = null
        var basicExtNm: String? = null
        var basicExtUrl: String? = null
        var bnftMdTxt: String? = null
        var bnftMdTxtLnk: String? = null
        var brandNm: String? = null
        var brandNo: Int? = null
        var compPrdNo: Int? = null
        var dcPrcApp: String? = null
        var dcPrcMc: Int? = null
        var dcPrcPc: Int? = null
        var decoWord: String? = null
        var dscAmt: Int? = null
        var dscRt: String? = null
        var evalCreateDt: String? = null
        var evalPnt: String? = null
        var evalPntCnt: String? = null
        var evalTxt: String? = null
        var evarUserId: String? = null
        var finalDscPrc: Int? = null
        var flag: List<Any>? = null
        var hztlExtNm: String? = null
        var hztlExtUrl: String? = null
        var normPrc: Int? = null
        var pcode: String? = null
        var prdCd: String? = null
        var prdDtlUrl: String? = null
        var prdNm: String? = null
        var prdNo: Int? = null
        var prdStatCd: String? = null
        var prdTypCd: String? = null
        var price: Int? = null
        var priceRt: String? = null
        var selPrc: Int? = null
        var sprdNo: Int? = null
        var totRateApp: String? = null
        var totRateMc: Double? = null
        var totRatePc: Double? = null
        var vtclExtUrl: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of the matched entry in options, or -1 for a key that
            // is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its whole value,
                    // including any nested object or array, must be skipped to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch reads one value with the adapter for its type and rejects JSON null
                // at once, so the error reports the offending key and path instead of the field
                // quietly falling back to its default.
                0 -> adltCertYn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adltCertYn", "adltCertYn", reader)
                1 -> advrtStmt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advrtStmt", "advrtStmt", reader)
                2 -> basicExtNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basicExtNm", "basicExtNm", reader)
                3 -> basicExtUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basicExtUrl", "basicExtUrl", reader)
                4 -> bnftMdTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bnftMdTxt", "bnftMdTxt", reader)
                5 -> bnftMdTxtLnk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bnftMdTxtLnk", "bnftMdTxtLnk", reader)
                6 -> brandNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandNm", "brandNm", reader)
                7 -> brandNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandNo", "brandNo", reader)
                8 -> compPrdNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compPrdNo", "compPrdNo", reader)
                9 -> dcPrcApp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dcPrcApp", "dcPrcApp", reader)
                10 -> dcPrcMc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dcPrcMc", "dcPrcMc", reader)
                11 -> dcPrcPc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dcPrcPc", "dcPrcPc", reader)
                12 -> decoWord = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("decoWord", "decoWord", reader)
                13 -> dscAmt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dscAmt", "dscAmt", reader)
                14 -> dscRt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dscRt", "dscRt", reader)
                15 -> evalCreateDt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evalCreateDt", "evalCreateDt", reader)
                16 -> evalPnt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evalPnt", "evalPnt", reader)
                17 -> evalPntCnt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evalPntCnt", "evalPntCnt", reader)
                18 -> evalTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evalTxt", "evalTxt", reader)
                19 -> evarUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evarUserId", "evarUserId", reader)
                20 -> finalDscPrc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalDscPrc", "finalDscPrc", reader)
                // flag must be a JSON array; a bare string or number here fails inside
                // listOfAnyAdapter rather than being wrapped into a one-element list.
                21 -> flag = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flag", "flag", reader)
                22 -> hztlExtNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hztlExtNm", "hztlExtNm", reader)
                23 -> hztlExtUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hztlExtUrl", "hztlExtUrl", reader)
                24 -> normPrc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normPrc", "normPrc", reader)
                25 -> pcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pcode", "pcode", reader)
                26 -> prdCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdCd", "prdCd", reader)
                27 -> prdDtlUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdDtlUrl", "prdDtlUrl", reader)
                28 -> prdNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdNm", "prdNm", reader)
                29 -> prdNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdNo", "prdNo", reader)
                30 -> prdStatCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdStatCd", "prdStatCd", reader)
                31 -> prdTypCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prdTypCd", "prdTypCd", reader)
                32 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                33 -> priceRt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceRt", "priceRt", reader)
                34 -> selPrc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selPrc", "selPrc", reader)
                35 -> sprdNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sprdNo", "sprdNo", reader)
                36 -> totRateApp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totRateApp", "totRateApp", reader)
                37 -> totRateMc = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totRateMc", "totRateMc", reader)
                38 -> totRatePc = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totRatePc", "totRatePc", reader)
                39 -> vtclExtUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vtclExtUrl", "vtclExtUrl", reader)
            }
        }

        // Consumes the closing brace, leaving the reader just past this object, for example on the
        // next element when this object is one item of an array.
        reader.endObject()
        // Values go onto a fresh instance only after the whole object is read, so a failure
        // partway through never yields a half-filled PlanProductList. Each ?: keeps the
        // constructed default when the key was absent. For example, input of only {"price": 500}
        // sets price to 500 and leaves the other thirty-nine properties as PlanProductList()
        // initialises them.
        return PlanProductList().apply {
            this.adltCertYn = adltCertYn ?: this.adltCertYn
            this.advrtStmt = advrtStmt ?: this.advrtStmt
            this.basicExtNm = basicExtNm ?: this.basicExtNm
            this.basicExtUrl = basicExtUrl ?: this.basicExtUrl
            this.bnftMdTxt = bnftMdTxt ?: this.bnftMdTxt
            this.bnftMdTxtLnk = bnftMdTxtLnk ?: this.bnftMdTxtLnk
            this.brandNm = brandNm ?: this.brandNm
            this.brandNo = brandNo ?: this.brandNo
            this.compPrdNo = compPrdNo ?: this.compPrdNo
            this.dcPrcApp = dcPrcApp ?: this.dcPrcApp
            this.dcPrcMc = dcPrcMc ?: this.dcPrcMc
            this.dcPrcPc = dcPrcPc ?: this.dcPrcPc
            this.decoWord = decoWord ?: this.decoWord
            this.dscAmt = dscAmt ?: this.dscAmt
            this.dscRt = dscRt ?: this.dscRt
            this.evalCreateDt = evalCreateDt ?: this.evalCreateDt
            this.evalPnt = evalPnt ?: this.evalPnt
            this.evalPntCnt = evalPntCnt ?: this.evalPntCnt
            this.evalTxt = evalTxt ?: this.evalTxt
            this.evarUserId = evarUserId ?: this.evarUserId
            this.finalDscPrc = finalDscPrc ?: this.finalDscPrc
            this.flag = flag ?: this.flag
            this.hztlExtNm = hztlExtNm ?: this.hztlExtNm
            this.hztlExtUrl = hztlExtUrl ?: this.hztlExtUrl
            this.normPrc = normPrc ?: this.normPrc
            this.pcode = pcode ?: this.pcode
            this.prdCd = prdCd ?: this.prdCd
            this.prdDtlUrl = prdDtlUrl ?: this.prdDtlUrl
            this.prdNm = prdNm ?: this.prdNm
            this.prdNo = prdNo ?: this.prdNo
            this.prdStatCd = prdStatCd ?: this.prdStatCd
            this.prdTypCd = prdTypCd ?: this.prdTypCd
            this.price = price ?: this.price
            this.priceRt = priceRt ?: this.priceRt
            this.selPrc = selPrc ?: this.selPrc
            this.sprdNo = sprdNo ?: this.sprdNo
            this.totRateApp = totRateApp ?: this.totRateApp
            this.totRateMc = totRateMc ?: this.totRateMc
            this.totRatePc = totRatePc ?: this.totRatePc
            this.vtclExtUrl = vtclExtUrl ?: this.vtclExtUrl
        }
    }

    /**
     * Writes all forty keys on every call, in the same order as the options table, with no field
     * skipped. A null value_ is refused before anything is written, so the writer is never left
     * with a half-open object.
     */
    override fun toJson(writer: JsonWriter, value_: PlanProductList?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every writer.name call below must be followed by exactly one value write before the next
        // name, or JsonWriter rejects the sequence.
        writer.beginObject()
        writer.name("adltCertYn")
        stringAdapter.toJson(writer, value_.adltCertYn)

        writer.name("advrtStmt")
        stringAdapter.toJson(writer, value_.advrtStmt)

        writer.name("basicExtNm")
        stringAdapter.toJson(writer, value_.basicExtNm)

        writer.name("basicExtUrl")
        stringAdapter.toJson(writer, value_.basicExtUrl)

        writer.name("bnftMdTxt")
        stringAdapter.toJson(writer, value_.bnftMdTxt)

        writer.name("bnftMdTxtLnk")
        stringAdapter.toJson(writer, value_.bnftMdTxtLnk)

        writer.name("brandNm")
        stringAdapter.toJson(writer, value_.brandNm)

        writer.name("brandNo")
        intAdapter.toJson(writer, value_.brandNo)

        writer.name("compPrdNo")
        intAdapter.toJson(writer, value_.compPrdNo)

        writer.name("dcPrcApp")
        stringAdapter.toJson(writer, value_.dcPrcApp)

        writer.name("dcPrcMc")
        intAdapter.toJson(writer, value_.dcPrcMc)

        writer.name("dcPrcPc")
        intAdapter.toJson(writer, value_.dcPrcPc)

        writer.name("decoWord")
        stringAdapter.toJson(writer, value_.decoWord)

        writer.name("dscAmt")
        intAdapter.toJson(writer, value_.dscAmt)

        writer.name("dscRt")
        stringAdapter.toJson(writer, value_.dscRt)

        writer.name("evalCreateDt")
        stringAdapter.toJson(writer, value_.evalCreateDt)

        writer.name("evalPnt")
        stringAdapter.toJson(writer, value_.evalPnt)

        writer.name("evalPntCnt")
        stringAdapter.toJson(writer, value_.evalPntCnt)

        writer.name("evalTxt")
        stringAdapter.toJson(writer, value_.evalTxt)

        writer.name("evarUserId")
        stringAdapter.toJson(writer, value_.evarUserId)

        writer.name("finalDscPrc")
        intAdapter.toJson(writer, value_.finalDscPrc)

        // flag is written with the same List<Any> adapter used for reading, so elements are
        // emitted by their runtime types, for example Doubles as numbers and Maps as nested
        // objects.
        writer.name("flag")
        listOfAnyAdapter.toJson(writer, value_.flag)

        writer.name("hztlExtNm")
        stringAdapter.toJson(writer, value_.hztlExtNm)

        writer.name("hztlExtUrl")
        stringAdapter.toJson(writer, value_.hztlExtUrl)

        writer.name("normPrc")
        intAdapter.toJson(writer, value_.normPrc)

        writer.name("pcode")
        stringAdapter.toJson(writer, value_.pcode)

        writer.name("prdCd")
        stringAdapter.toJson(writer, value_.prdCd)

        writer.name("prdDtlUrl")
        stringAdapter.toJson(writer, value_.prdDtlUrl)

        writer.name("prdNm")
        stringAdapter.toJson(writer, value_.prdNm)

        writer.name("prdNo")
        intAdapter.toJson(writer, value_.prdNo)

        writer.name("prdStatCd")
        stringAdapter.toJson(writer, value_.prdStatCd)

        writer.name("prdTypCd")
        stringAdapter.toJson(writer, value_.prdTypCd)

        writer.name("price")
        intAdapter.toJson(writer, value_.price)

        writer.name("priceRt")
        stringAdapter.toJson(writer, value_.priceRt)

        writer.name("selPrc")
        intAdapter.toJson(writer, value_.selPrc)

        writer.name("sprdNo")
        intAdapter.toJson(writer, value_.sprdNo)

        writer.name("totRateApp")
        stringAdapter.toJson(writer, value_.totRateApp)

        writer.name("totRateMc")
        doubleAdapter.toJson(writer, value_.totRateMc)

        writer.name("totRatePc")
        doubleAdapter.toJson(writer, value_.totRatePc)

        writer.name("vtclExtUrl")
        stringAdapter.toJson(writer, value_.vtclExtUrl)

        // Closes the object opened at the start, returning the writer to whatever enclosing array
        // or object the caller is writing.
        writer.endObject()
    }

    // 37 is the length of the resulting text
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PlanProductList)") }

}
