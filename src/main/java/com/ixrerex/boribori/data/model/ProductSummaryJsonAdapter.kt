/*
 * Converts between a JSON object and a ProductSummary in both directions through Moshi. Delegate
 * adapters for String, Int, Double, List<FlagData>, Stock and boxed Int are looked up once in the
 * constructor, and both directions share them. fromJson matches each key against a fixed options
 * table by position and reads the value with the matching delegate into a local. It then starts
 * from a default ProductSummary and overwrites only the fields whose keys appeared. toJson writes
 * every field, in the same order as the options table, with the same delegates.
 */
package com.ixrerex.boribori.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Takes a Moshi instance only to resolve the delegate adapters below; the adapter keeps no
 * per-call state, so one instance can serve any number of reads and writes.
 */
@StabilityInferred(parameters = 0)
class ProductSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSummary>() {

    /**
     * The order here is the contract with fromJson: selectName returns the position of the matched
     * name, and that position picks the when branch. For example, "flag" is the 23rd entry, so it
     * is index 22 and lands in branch 22. Inserting, removing or reordering a name shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adltCertYn",
        "advrtStmt", "basicExtNm", "basicExtUrl", "bnftMdTxt", "bnftMdTxtLnk", "brandNm", "brandNo",
        "compPrdNo",
        "dcPrcApp",
        "dcPrcMc", "dcPrcPc",
        "decoWord",
        "dscAmt", "dscRt",
        "lgstInfo", "evalCreateDt", "evalPntCnt", "evalPnt", "evalTxt", "evalUserId",
        "finalDscPrc", "flag", "hztlExtNm", "hztlExtUrl",
        "normPrc",
        "pcode", "prdCd", "prdDtlUrl", "prdNm", "prdNo",
        "prdStatCd", "prdTypCd",
        "price",
        "priceRt",
        "selPrc", "sprdNo",
        "totRateApp", "totRateMc", "totRatePc",
        "vtclExtUrl", "stock", "totSelQty"
    )

    /**
     * One String adapter serves every String field, not only adltCertYn; the name argument just
     * labels this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "adltCertYn")

    /**
     * Int::class.java is the primitive int type, unlike the boxed lookup in nullableIntAdapter;
     * this adapter is shared by every non-nullable Int field.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "brandNo")

    /**
     * Generic types are erased at runtime, so Types.newParameterizedType rebuilds List<FlagData>
     * for Moshi to resolve a list adapter whose elements use FlagData's adapter.
     */
    private val listOfFlagDataAdapter: JsonAdapter<List<FlagData>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, FlagData::class.java), emptySet(), "flag")

    /**
     * Shared by totRateApp, totRateMc and totRatePc.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "totRateApp")

    /**
     * Unlike the adapters above, fromJson stores this adapter's result as it is, null included,
     * rather than rejecting null.
     */
    private val nullableStockAdapter: JsonAdapter<Stock?> =
        moshi.adapter(Stock::class.java, emptySet(), "stock")

    /**
     * javaObjectType is the boxed Integer type, so totSelQty can hold null where the
     * primitive-typed intAdapter fields cannot.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totSelQty")

    /**
     * The reader must be positioned at the start of an object, or beginObject throws. Unknown keys
     * are skipped. A repeated key overwrites the earlier value, so the last one wins. An explicit
     * JSON null on any field except stock and totSelQty throws a JsonDataException that names the
     * property and the reader path. A key that is absent leaves that field at the default
     * ProductSummary gives it.
     */
    override fun fromJson(reader: JsonReader): ProductSummary {

        // Each local stays null until its key is read. For the non-nullable fields, a present null
        // throws, so a null left here after the loop can only mean the key was absent.
        var adltCertYn: String? = null
        var advrtStmt: String? = null
        var basicExtNm: String? = null
        var basicExtUrl: String? = null
        var bnftMdTxt: String? = null
        var bnftMdTxtLnk: String? = null
        var brandNm: String? = null
        var brandNo: Int? = null
        var compPrdNo: Int? = null
        var dcPrcApp: Int? = null
        var dcPrcMc: Int? = null
        var dcPrcPc: Int? = null
        var decoWord: String? = null
        var dscAmt: Int? = null
        var dscRt: String? = null
        var lgstInfo: String? = null
        var evalCreateDt: String? = null
        var evalPntCnt: String? = null
        var evalPnt: String? = null
        var evalTxt: String? = null
        var evalUserId: String? = null
        var finalDscPrc: Int? = null
        var flag: List<FlagData>? = null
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
        var priceRt: Int? = null
        var selPrc: Int? = null
        var sprdNo: Int? = null
        var totRateApp: Double? = null
        var totRateMc: Double? = null
        var totRatePc: Double? = null
        var vtclExtUrl: String? = null
        var stock: Stock? = null
        var totSelQty: Int? = null

        // Nullable fields are only applied when their key was present
        var stockSet = false
        // stock and totSelQty accept null as a real value, so null cannot also mean "absent".
        // These flags record presence instead: a key sent as null overwrites the default with
        // null, while a missing key keeps the default.
        var totSelQtySet = false
        // Consumes the opening brace; it must be balanced by endObject after the loop, or the
        // reader is left inside this object.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index in options. On no
            // match it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed. The unmatched name is still pending, so skipName
                    // consumes it and skipValue discards its value, including any nested object or
                    // array. Without them hasNext would keep seeing the same key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Every branch from 0 to 40 follows this pattern: read with the typed delegate,
                // then reject null. For example, {"adltCertYn": null} reaches branch 0, the String
                // adapter yields null, and Util.unexpectedNull builds the exception with the
                // property name, the JSON name and the reader's path.
                0 -> {
                    adltCertYn = stringAdapter.fromJson(reader)
                    if (adltCertYn == null) {
                        throw Util.unexpectedNull(
                            "adltCertYn",
                            "adltCertYn",
                            reader
                        )
                    }
                }

                1 -> {
                    advrtStmt = stringAdapter.fromJson(reader)
                    if (advrtStmt == null) {
                        throw Util.unexpectedNull(
                            "advrtStmt",
                            "advrtStmt",
                            reader
                        )
                    }
                }

                2 -> {
                    basicExtNm = stringAdapter.fromJson(reader)
                    if (basicExtNm == null) {
                        throw Util.unexpectedNull(
                            "basicExtNm",
                            "basicExtNm",
                            reader
                        )
                    }
                }

                3 -> {
                    basicExtUrl = stringAdapter.fromJson(reader)
                    if (basicExtUrl == null) {
                        throw Util.unexpectedNull(
                            "basicExtUrl", "basicExtUrl",
                            reader
                        )
                    }
                }

                4 -> {
                    bnftMdTxt = stringAdapter.fromJson(reader)
                    if (bnftMdTxt == null) {
                        throw Util.unexpectedNull(
                            "bnftMdTxt", "bnftMdTxt",
                            reader
                        )
                    }
                }

                5 -> {
                    bnftMdTxtLnk = stringAdapter.fromJson(reader)
                    if (bnftMdTxtLnk == null) {
                        throw Util.unexpectedNull(
                            "bnftMdTxtLnk", "bnftMdTxtLnk",
                            reader
                        )
                    }
                }

                6 -> {
                    brandNm = stringAdapter.fromJson(reader)
                    if (brandNm == null) {
                        throw Util.unexpectedNull(
                            "brandNm", "brandNm",
                            reader
                        )
                    }
                }

                // Reading uses the primitive int adapter shared with the other Int fields; the
                // null check still runs so brandNo is non-null past this point.
                7 -> {
                    brandNo = intAdapter.fromJson(reader)
                    if (brandNo == null) {
                        throw Util.unexpectedNull(
                            "brandNo", "brandNo",
                            reader
                        )
                    }
                }

                8 -> {
                    compPrdNo = intAdapter.fromJson(reader)
                    if (compPrdNo == null) {
                        throw Util.unexpectedNull(
                            "compPrdNo", "compPrdNo",
                            reader
                        )
                    }
                }

                9 -> {
                    dcPrcApp = intAdapter.fromJson(reader)
                    if (dcPrcApp == null) {
                        throw Util.unexpectedNull(
                            "dcPrcApp", "dcPrcApp",
                            reader
                        )
                    }
                }

                10 -> {
                    dcPrcMc = intAdapter.fromJson(reader)
                    if (dcPrcMc == null) {
                        throw Util.unexpectedNull(
                            "dcPrcMc", "dcPrcMc",
                            reader
                        )
                    }
                }

                11 -> {
                    dcPrcPc = intAdapter.fromJson(reader)
                    if (dcPrcPc == null) {
                        throw Util.unexpectedNull(
                            "dcPrcPc", "dcPrcPc",
                            reader
                        )
                    }
                }

                12 -> {
                    decoWord = stringAdapter.fromJson(reader)
                    if (decoWord == null) {
                        throw Util.unexpectedNull("decoWord", "decoWord", reader)
                    }
                }

                13 -> {
                    dscAmt = intAdapter.fromJson(reader)
                    if (dscAmt == null) {
                        throw Util.unexpectedNull("dscAmt", "dscAmt", reader)
                    }
                }

                14 -> {
                    dscRt = stringAdapter.fromJson(reader)
                    if (dscRt == null) {
                        throw Util.unexpectedNull("dscRt", "dscRt", reader)
                    }
                }

                // The options table is not alphabetical at this point. lgstInfo sits at index 15,
                // between dscRt and evalCreateDt, and its branch follows that position, not the
                // name's spelling.
                15 -> {
                    lgstInfo = stringAdapter.fromJson(reader)
                    if (lgstInfo == null) {
                        throw Util.unexpectedNull("lgstInfo", "lgstInfo", reader)
                    }
                }

                16 -> {
                    evalCreateDt = stringAdapter.fromJson(reader)
                    if (evalCreateDt == null) {
                        throw Util.unexpectedNull("evalCreateDt", "evalCreateDt", reader)
                    }
                }

                17 -> {
                    evalPntCnt = stringAdapter.fromJson(reader)
                    if (evalPntCnt == null) {
                        throw Util.unexpectedNull("evalPntCnt", "evalPntCnt", reader)
                    }
                }

                18 -> {
                    evalPnt = stringAdapter.fromJson(reader)
                    if (evalPnt == null) {
                        throw Util.unexpectedNull("evalPnt", "evalPnt", reader)
                    }
                }

                19 -> {
                    evalTxt = stringAdapter.fromJson(reader)
                    if (evalTxt == null) {
                        throw Util.unexpectedNull("evalTxt", "evalTxt", reader)
                    }
                }

                20 -> {
                    evalUserId = stringAdapter.fromJson(reader)
                    if (evalUserId == null) {
                        throw Util.unexpectedNull("evalUserId", "evalUserId", reader)
                    }
                }

                21 -> {
                    finalDscPrc = intAdapter.fromJson(reader)
                    if (finalDscPrc == null) {
                        throw Util.unexpectedNull("finalDscPrc", "finalDscPrc", reader)
                    }
                }

                // A JSON null list is rejected, but an empty array [] is accepted and becomes an
                // empty list. The elements are decoded by FlagData's own adapter.
                22 -> {
                    flag = listOfFlagDataAdapter.fromJson(reader)
                    if (flag == null) {
                        throw Util.unexpectedNull("flag", "flag", reader)
                    }
                }

                23 -> {
                    hztlExtNm = stringAdapter.fromJson(reader)
                    if (hztlExtNm == null) {
                        throw Util.unexpectedNull("hztlExtNm", "hztlExtNm", reader)
                    }
                }

                24 -> {
                    hztlExtUrl = stringAdapter.fromJson(reader)
                    if (hztlExtUrl == null) {
                        throw Util.unexpectedNull("hztlExtUrl", "hztlExtUrl", reader)
                    }
                }

                25 -> {
                    normPrc = intAdapter.fromJson(reader)
                    if (normPrc == null) {
                        throw Util.unexpectedNull("normPrc", "normPrc", reader)
                    }
                }

                26 -> {
                    pcode = stringAdapter.fromJson(reader)
                    if (pcode == null) {
                        throw Util.unexpectedNull("pcode", "pcode", reader)
                    }
                }

                27 -> {
                    prdCd = stringAdapter.fromJson(reader)
                    if (prdCd == null) {
                        throw Util.unexpectedNull("prdCd", "prdCd", reader)
                    }
                }

                28 -> {
                    prdDtlUrl = stringAdapter.fromJson(reader)
                    if (prdDtlUrl == null) {
                        throw Util.unexpectedNull("prdDtlUrl", "prdDtlUrl", reader)
                    }
                }

                29 -> {
                    prdNm = stringAdapter.fromJson(reader)
                    if (prdNm == null) {
                        throw Util.unexpectedNull("prdNm", "prdNm", reader)
                    }
                }

                30 -> {
                    prdNo = intAdapter.fromJson(reader)
                    if (prdNo == null) {
                        throw Util.unexpectedNull("prdNo", "prdNo", reader)
                    }
                }

                31 -> {
                    prdStatCd = stringAdapter.fromJson(reader)
                    if (prdStatCd == null) {
                        throw Util.unexpectedNull("prdStatCd", "prdStatCd", reader)
                    }
                }

                32 -> {
                    prdTypCd = stringAdapter.fromJson(reader)
                    if (prdTypCd == null) {
                        throw Util.unexpectedNull("prdTypCd", "prdTypCd", reader)
                    }
                }

                33 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }

                34 -> {
                    priceRt = intAdapter.fromJson(reader)
                    if (priceRt == null) {
                        throw Util.unexpectedNull("priceRt", "priceRt", reader)
                    }
                }

                35 -> {
                    selPrc = intAdapter.fromJson(reader)
                    if (selPrc == null) {
                        throw Util.unexpectedNull("selPrc", "selPrc", reader)
                    }
                }

                36 -> {
                    sprdNo = intAdapter.fromJson(reader)
                    if (sprdNo == null) {
                        throw Util.unexpectedNull("sprdNo", "sprdNo", reader)
                    }
                }

                // Moshi's double adapter also accepts integer JSON numbers, so a total rate sent
                // as 4 is stored as 4.0.
                37 -> {
                    totRateApp = doubleAdapter.fromJson(reader)
                    if (totRateApp == null) {
                        throw Util.unexpectedNull("totRateApp", "totRateApp", reader)
                    }
                }

                38 -> {
                    totRateMc = doubleAdapter.fromJson(reader)
                    if (totRateMc == null) {
                        throw Util.unexpectedNull("totRateMc", "totRateMc", reader)
                    }
                }

                39 -> {
                    totRatePc = doubleAdapter.fromJson(reader)
                    if (totRatePc == null) {
                        throw Util.unexpectedNull("totRatePc", "totRatePc", reader)
                    }
                }

                40 -> {
                    vtclExtUrl = stringAdapter.fromJson(reader)
                    if (vtclExtUrl == null) {
                        throw Util.unexpectedNull("vtclExtUrl", "vtclExtUrl", reader)
                    }
                }

                // There is no null check here. The value is stored whatever it is, and stockSet
                // marks that the key was seen so the copy step below applies it.
                41 -> {
                    stock = nullableStockAdapter.fromJson(reader)
                    stockSet = true
                }

                42 -> {
                    // Same presence handling as stock: a null count is kept as null, and
                    // totSelQtySet records that the key appeared.
                    totSelQty = nullableIntAdapter.fromJson(reader)
                    totSelQtySet = true
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object so a caller
        // reading an enclosing array or object can continue.
        reader.endObject()

        // Relies on ProductSummary having a no-argument constructor and mutable properties; its
        // initial values become the fallbacks for absent keys.
        val result = ProductSummary()
        // From here on, ?: keeps the default whenever the local is still null. For example, JSON
        // without "prdNm" leaves the local prdNm null, so result.prdNm is reassigned its own
        // default.
        result.adltCertYn = adltCertYn ?: result.adltCertYn
        result.advrtStmt = advrtStmt ?: result.advrtStmt
        result.basicExtNm = basicExtNm ?: result.basicExtNm
        result.basicExtUrl = basicExtUrl ?: result.basicExtUrl
        result.bnftMdTxt = bnftMdTxt ?: result.bnftMdTxt
        result.bnftMdTxtLnk = bnftMdTxtLnk ?: result.bnftMdTxtLnk
        result.brandNm = brandNm ?: result.brandNm
        result.brandNo = brandNo ?: result.brandNo
        result.compPrdNo = compPrdNo ?: result.compPrdNo
        result.dcPrcApp = dcPrcApp ?: result.dcPrcApp
        result.dcPrcMc = dcPrcMc ?: result.dcPrcMc
        result.dcPrcPc = dcPrcPc ?: result.dcPrcPc
        result.decoWord = decoWord ?: result.decoWord
        result.dscAmt = dscAmt ?: result.dscAmt
        result.dscRt = dscRt ?: result.dscRt
        result.lgstInfo = lgstInfo ?: result.lgstInfo
        result.evalCreateDt = evalCreateDt ?: result.evalCreateDt
        result.evalPntCnt = evalPntCnt ?: result.evalPntCnt
        result.evalPnt = evalPnt ?: result.evalPnt
        result.evalTxt = evalTxt ?: result.evalTxt
        result.evalUserId = evalUserId ?: result.evalUserId
        result.finalDscPrc = finalDscPrc ?: result.finalDscPrc
        result.flag = flag ?: result.flag
        result.hztlExtNm = hztlExtNm ?: result.hztlExtNm
        result.hztlExtUrl = hztlExtUrl ?: result.hztlExtUrl
        result.normPrc = normPrc ?: result.normPrc
        result.pcode = pcode ?: result.pcode
        result.prdCd = prdCd ?: result.prdCd
        result.prdDtlUrl = prdDtlUrl ?: result.prdDtlUrl
        result.prdNm = prdNm ?: result.prdNm
        result.prdNo = prdNo ?: result.prdNo
        result.prdStatCd = prdStatCd ?: result.prdStatCd
        result.prdTypCd = prdTypCd ?: result.prdTypCd
        result.price = price ?: result.price
        result.priceRt = priceRt ?: result.priceRt
        result.selPrc = selPrc ?: result.selPrc
        result.sprdNo = sprdNo ?: result.sprdNo
        result.totRateApp = totRateApp ?: result.totRateApp
        result.totRateMc = totRateMc ?: result.totRateMc
        result.totRatePc = totRatePc ?: result.totRatePc
        result.vtclExtUrl = vtclExtUrl ?: result.vtclExtUrl
        // Only a key that was present replaces the default. {"stock": null} sets stock to null
        // even if the default is not null, while a missing "stock" key keeps the default.
        if (stockSet) {
            result.stock = stock
        }
        if (totSelQtySet) {
            result.totSelQty = totSelQty
        }
        // The fields are set on the instance after construction, so the returned object holds the
        // defaults merged with the JSON values.
        return result
    }

    /**
     * A null value throws immediately instead of writing a JSON null; callers that need null
     * output must wrap this adapter with nullSafe(). Every field is always written, in the same
     * order as the options table. A later fromJson of this output therefore meets only known keys.
     */
    override fun toJson(writer: JsonWriter, value_: ProductSummary?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Opens the object. Each writer.name below must be followed by exactly one value, or the
        // writer's state becomes invalid.
        writer.beginObject()
        writer.name("adltCertYn")
        stringAdapter.toJson(
            writer,
            value_.adltCertYn
        )
        writer.name("advrtStmt")
        stringAdapter.toJson(
            writer,
            value_.advrtStmt
        )
        writer.name("basicExtNm")
        stringAdapter.toJson(
            writer,
            value_.basicExtNm
        )
        writer.name("basicExtUrl")
        stringAdapter.toJson(
            writer,
            value_.basicExtUrl
        )
        writer.name("bnftMdTxt")
        stringAdapter.toJson(
            writer,
            value_.bnftMdTxt
        )
        writer.name("bnftMdTxtLnk")
        stringAdapter.toJson(
            writer,
            value_.bnftMdTxtLnk
        )
        writer.name("brandNm")
        stringAdapter.toJson(
            writer,
            value_.brandNm
        )
        writer.name("brandNo")
        intAdapter.toJson(
            writer,
            value_.brandNo
        )
        writer.name("compPrdNo")
        intAdapter.toJson(
            writer,
            value_.compPrdNo
        )
        writer.name("dcPrcApp")
        intAdapter.toJson(
            writer,
            value_.dcPrcApp
        )
        writer.name("dcPrcMc")
        intAdapter.toJson(
            writer,
            value_.dcPrcMc
        )
        writer.name("dcPrcPc")
        intAdapter.toJson(
            writer,
            value_.dcPrcPc
        )
        writer.name("decoWord")
        stringAdapter.toJson(
            writer,
            value_.decoWord
        )
        writer.name("dscAmt")
        intAdapter.toJson(
            writer,
            value_.dscAmt
        )
        writer.name("dscRt")
        stringAdapter.toJson(
            writer,
            value_.dscRt
        )
        writer.name("lgstInfo")
        stringAdapter.toJson(
            writer,
            value_.lgstInfo
        )
        writer.name("evalCreateDt")
        stringAdapter.toJson(
            writer,
            value_.evalCreateDt
        )
        writer.name("evalPntCnt")
        stringAdapter.toJson(
            writer,
            value_.evalPntCnt
        )
        writer.name("evalPnt")
        stringAdapter.toJson(
            writer,
            value_.evalPnt
        )
        writer.name("evalTxt")
        stringAdapter.toJson(
            writer,
            value_.evalTxt
        )
        writer.name("evalUserId")
        stringAdapter.toJson(
            writer,
            value_.evalUserId
        )
        writer.name("finalDscPrc")
        intAdapter.toJson(
            writer,
            value_.finalDscPrc
        )
        // The list is written as a JSON array, with each FlagData encoded by its own adapter.
        writer.name("flag")
        listOfFlagDataAdapter.toJson(
            writer,
            value_.flag
        )
        writer.name("hztlExtNm")
        stringAdapter.toJson(
            writer,
            value_.hztlExtNm
        )
        writer.name("hztlExtUrl")
        stringAdapter.toJson(
            writer,
            value_.hztlExtUrl
        )
        writer.name("normPrc")
        intAdapter.toJson(
            writer,
            value_.normPrc
        )
        writer.name("pcode")
        stringAdapter.toJson(
            writer,
            value_.pcode
        )
        writer.name("prdCd")
        stringAdapter.toJson(
            writer,
            value_.prdCd
        )
        writer.name("prdDtlUrl")
        stringAdapter.toJson(
            writer,
            value_.prdDtlUrl
        )
        writer.name("prdNm")
        stringAdapter.toJson(
            writer,
            value_.prdNm
        )
        writer.name("prdNo")
        intAdapter.toJson(
            writer,
            value_.prdNo
        )
        writer.name("prdStatCd")
        stringAdapter.toJson(
            writer,
            value_.prdStatCd
        )
        writer.name("prdTypCd")
        stringAdapter.toJson(
            writer,
            value_.prdTypCd
        )
        writer.name("price")
        intAdapter.toJson(
            writer,
            value_.price
        )
        writer.name("priceRt")
        intAdapter.toJson(
            writer,
            value_.priceRt
        )
        writer.name("selPrc")
        intAdapter.toJson(
            writer,
            value_.selPrc
        )
        writer.name("sprdNo")
        intAdapter.toJson(
            writer,
            value_.sprdNo
        )
        writer.name("totRateApp")
        doubleAdapter.toJson(
            writer,
            value_.totRateApp
        )
        writer.name("totRateMc")
        doubleAdapter.toJson(
            writer,
            value_.totRateMc
        )
        writer.name("totRatePc")
        doubleAdapter.toJson(
            writer,
            value_.totRatePc
        )
        writer.name("vtclExtUrl")
        stringAdapter.toJson(
            writer,
            value_.vtclExtUrl
        )
        // stock may be null here. Whether that appears as "stock": null or the key is dropped
        // depends on the writer's serializeNulls setting.
        writer.name("stock")
        nullableStockAdapter.toJson(
            writer,
            value_.stock
        )
        // Same null handling as stock. When the writer does not serialize nulls, a null totSelQty
        // is left out, and a later fromJson keeps ProductSummary's default.
        writer.name("totSelQty")
        nullableIntAdapter.toJson(
            writer,
            value_.totSelQty
        )
        // Closes the object opened above; leaving it out would leave the writer inside an
        // unterminated object.
        writer.endObject()
    }

    /**
     * Returns a fixed label that identifies the adapter in logs and error messages. The capacity
     * of 36 is exactly the length of the appended text (20 + 1 + 14 + 1 characters), so the
     * builder never has to grow.
     */
    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(ProductSummary)") }
    }
}
