/*
 * Converts between JSON objects and DetailList instances with Moshi, working field by field over a
 * fixed set of keys. fromJson walks the object once. It matches each key against the options table
 * by index, reads the value with the delegate adapter for that field's type into a local, and only
 * after the whole object is read copies the locals onto a new DetailList, keeping its defaults for
 * keys that never appeared. Non-null fields reject a JSON null with an exception, while nullable
 * fields carry a flag that separates an absent key from an explicit null. toJson writes every
 * field back under the same key names, in the same order, through the same delegates.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All delegate adapters are resolved from the given Moshi once, at construction, so a missing
 * adapter for a nested type fails when this adapter is built rather than during a parse.
 */
class DetailListJsonAdapter(moshi: Moshi) : JsonAdapter<DetailList>() {

    /**
     * The position of each name here is the number that fromJson's when branches test, so
     * inserting, removing or reordering a name shifts every later index and must be mirrored
     * there; for example "productSummary" sits at position 28 and "cornerPrdStockInfo" at 45, the
     * last of the 46 keys.
     */
    private val options = JsonReader.Options.of(
        "bgColor",
        "connUrl",
        "contsDtlNo",
        "contsTypCd",
        "cornerContsNo",
        "dispCnclYn",
        "dispDesc",
        "dispEndDt",
        "dispDdayDt",
        "dispLocationRnk",
        "dispPrrtRnk",
        "dispStartDt",
        "evalNo",
        "eventNo",
        "fontColor",
        "htmlFileNmOrg",
        "imageHeight",
        "imageUrl",
        "imageUrlApp",
        "imageWidth",
        "imgAlt",
        "imgNm",
        "menuNm",
        "menuUseYn",
        "mgznNo",
        "movieUrl",
        "outOfStock",
        "prdNo",
        "productSummary",
        "planProductList",
        "brandInfo",
        "textCont",
        "textCont2",
        "textCont3",
        "textCont4",
        "textCont5",
        "tgtTypCd",
        "planNo",
        "dealPrdImgList",
        "dispFirstYn",
        "dataTyp",
        "vodTyp",
        "shortForms",
        "campaignResults",
        "trafficProductInfo",
        "cornerPrdStockInfo"
    )

    /**
     * One String delegate serves every non-null text key; the trailing "bgColor" is only the label
     * passed to Moshi for this lookup, not a restriction to that key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bgColor")

    /**
     * Looked up with the primitive int type, so every integer key reads and writes through this
     * one delegate, and a JSON null for such a key makes the parse fail instead of leaving a
     * default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "contsDtlNo")

    /**
     * productSummary is treated as non-null: a null read from the JSON ends in the unexpectedNull
     * error in fromJson.
     */
    private val productSummaryAdapter: JsonAdapter<ProductSummary> =
        moshi.adapter(ProductSummary::class.java, emptySet(), "productSummary")

    /**
     * Types.newParameterizedType builds the List<PlanProductList> type so Moshi returns a list
     * adapter whose elements go through the PlanProductList adapter; dealPrdImgList and shortForms
     * use the same construction.
     */
    private val nullableListOfPlanProductListAdapter: JsonAdapter<List<PlanProductList>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlanProductList::class.java
            ), emptySet(), "planProductList"
        )

    private val nullableBrandInfoAdapter: JsonAdapter<BrandInfo?> =
        moshi.adapter(BrandInfo::class.java, emptySet(), "brandInfo")

    private val nullableListOfDealPrdImgListAdapter: JsonAdapter<List<DealPrdImgList>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DealPrdImgList::class.java),
            emptySet(), "dealPrdImgList"
        )

    /**
     * Resolved from the same String type as stringAdapter; what makes it nullable is only that
     * fromJson keeps its null result for dispFirstYn instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dispFirstYn")

    private val nullableListOfShortFormsAdapter: JsonAdapter<List<ShortForms>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShortForms::class.java),
            emptySet(), "shortForms"
        )

    private val nullableCampaignResultsAdapter: JsonAdapter<CampaignResults?> =
        moshi.adapter(CampaignResults::class.java, emptySet(), "campaignResults")

    private val nullableTrafficProductInfoAdapter: JsonAdapter<TrafficProductInfo?> =
        moshi.adapter(TrafficProductInfo::class.java, emptySet(), "trafficProductInfo")

    private val nullableCornerPrdStockInfoAdapter: JsonAdapter<CornerPrdStockInfo?> =
        moshi.adapter(CornerPrdStockInfo::class.java, emptySet(), "cornerPrdStockInfo")

    /**
     * Reads one JSON object into a DetailList in a single pass. Each field first lands in a
     * nullable local, so the result can be built with its own defaults after the object closes. A
     * key repeated in the input overwrites its earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): DetailList {
        // A null in these locals means the key was not seen; for non-null fields that is
        // unambiguous, because a JSON null is never stored and throws first.
        var bgColor: String? = null
        var connUrl: String? = null
        var contsDtlNo: Int? = null
        var contsTypCd: String? = null
        var cornerContsNo: Int? = null
        var dispCnclYn: String? = null
        var dispDesc: String? = null
        var dispEndDt: String? = null
        var dispDdayDt: String? = null
        var dispLocationRnk: Int? = null
        var dispPrrtRnk: Int? = null
        var dispStartDt: String? = null
        var evalNo: String? = null
        var eventNo: String? = null
        var fontColor: String? = null
        var htmlFileNmOrg: String? = null
        var imageHeight: Int? = null
        var imageUrl: String? = null
        var imageUrlApp: String? = null
        var imageWidth: Int? = null
        var imgAlt: String? = null
        var imgNm: String? = null
        var menuNm: String? = null
        var menuUseYn: String? = null
        var mgznNo: String? = null
        var movieUrl: String? = null
        var outOfStock: String? = null
        var prdNo: String? = null
        var productSummary: ProductSummary? = null
        var planProductList: List<PlanProductList>? = null
        // These *Set flags exist only for fields whose JSON value may itself be null. After the
        // loop, a null local with its flag true means the input had an explicit null, which
        // replaces the default, while a false flag leaves the default alone.
        var planProductList1Set = false
        var brandInfo: BrandInfo? = null
        var brandInfoSet = false
        var textCont: String? = null
        var textCont2: String? = null
        var textCont3: String? = null
        var textCont4: String? = null
        var textCont5: String? = null
        var tgtTypCd: String? = null
        var planNo: String? = null
        var dealPrdImgList: List<DealPrdImgList>? = null
        var dealPrdImgListSet = false
        var dispFirstYn: String? = null
        var dispFirstYnSet = false
        var dataTyp: String? = null
        var vodTyp: String? = null
        var shortForms: List<ShortForms>? = null
        var shortFormsSet = false
        var campaignResults: CampaignResults? = null
        var campaignResultsSet = false
        var trafficProductInfo: TrafficProductInfo? = null
        var trafficProductInfoSet = false
        var cornerPrdStockInfo: CornerPrdStockInfo? = null
        var cornerPrdStockInfoSet = false
        // beginObject requires the next token to be an object start, so an array, a string or a
        // null at this point throws before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prepared options and returns its index,
            // or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed as name and value together, including any nested
                    // objects or arrays, so extra fields in the input are ignored rather than
                    // breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // This pattern is shared by every non-null branch. The delegate's result must be
                // non-null; otherwise Util.unexpectedNull builds an exception naming the property,
                // the JSON key and the reader's path, and the throw aborts the whole parse. For
                // example, {"bgColor": null} fails here, while leaving bgColor out keeps
                // DetailList's default.
                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bgColor",
                    "bgColor",
                    reader
                )

                1 -> connUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "connUrl",
                    "connUrl",
                    reader
                )

                // Integer keys go through intAdapter, so a value that can't be read as an int
                // fails inside the delegate before the null check is reached.
                2 -> contsDtlNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contsDtlNo",
                    "contsDtlNo",
                    reader
                )

                3 -> contsTypCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contsTypCd",
                    "contsTypCd",
                    reader
                )

                4 -> cornerContsNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cornerContsNo",
                    "cornerContsNo",
                    reader
                )

                5 -> dispCnclYn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dispCnclYn",
                    "dispCnclYn",
                    reader
                )

                6 -> dispDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dispDesc",
                    "dispDesc",
                    reader
                )

                7 -> dispEndDt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dispEndDt",
                    "dispEndDt",
                    reader
                )

                8 -> dispDdayDt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dispDdayDt",
                    "dispDdayDt",
                    reader
                )

                9 -> dispLocationRnk = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dispLocationRnk", "dispLocationRnk", reader
                )

                10 -> dispPrrtRnk = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dispPrrtRnk", "dispPrrtRnk", reader
                )

                11 -> dispStartDt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dispStartDt", "dispStartDt", reader
                )

                12 -> evalNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "evalNo", "evalNo", reader
                )

                13 -> eventNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eventNo", "eventNo", reader
                )

                14 -> fontColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fontColor", "fontColor", reader
                )

                15 -> htmlFileNmOrg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "htmlFileNmOrg", "htmlFileNmOrg", reader
                )

                16 -> imageHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageHeight", "imageHeight", reader
                )

                17 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageUrl", "imageUrl", reader
                )

                18 -> imageUrlApp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageUrlApp", "imageUrlApp", reader
                )

                19 -> imageWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageWidth", "imageWidth", reader
                )

                20 -> imgAlt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imgAlt", "imgAlt", reader
                )

                21 -> imgNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imgNm", "imgNm", reader
                )

                22 -> menuNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "menuNm", "menuNm", reader
                )

                23 -> menuUseYn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "menuUseYn", "menuUseYn", reader
                )

                24 -> mgznNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mgznNo", "mgznNo", reader
                )

                25 -> movieUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "movieUrl", "movieUrl", reader
                )

                26 -> outOfStock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "outOfStock", "outOfStock", reader
                )

                27 -> prdNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prdNo", "prdNo", reader
                )

                // The nested object is parsed by the ProductSummary adapter; a JSON null or any
                // failure inside that adapter stops this parse.
                28 -> productSummary = productSummaryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productSummary", "productSummary", reader
                    )

                29 -> {
                    // In each nullable branch the delegate may return null for a JSON null, which
                    // is stored as is, and the flag records that the key was present at all.
                    planProductList = nullableListOfPlanProductListAdapter.fromJson(reader)
                    planProductList1Set = true
                }

                30 -> {
                    brandInfo = nullableBrandInfoAdapter.fromJson(reader)
                    brandInfoSet = true
                }

                31 -> textCont = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textCont", "textCont", reader
                )

                32 -> textCont2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textCont2", "textCont2", reader
                )

                33 -> textCont3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textCont3", "textCont3", reader
                )

                34 -> textCont4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textCont4", "textCont4", reader
                )

                35 -> textCont5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textCont5", "textCont5", reader
                )

                36 -> tgtTypCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tgtTypCd", "tgtTypCd", reader
                )

                37 -> planNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "planNo", "planNo", reader
                )

                38 -> {
                    dealPrdImgList = nullableListOfDealPrdImgListAdapter.fromJson(reader)
                    dealPrdImgListSet = true
                }

                39 -> {
                    // dispFirstYn is the only text key that accepts null; unlike textCont and the
                    // other strings, a null here is kept and later overrides the default.
                    dispFirstYn = nullableStringAdapter.fromJson(reader)
                    dispFirstYnSet = true
                }

                40 -> dataTyp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataTyp", "dataTyp", reader
                )

                41 -> vodTyp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vodTyp", "vodTyp", reader
                )

                42 -> {
                    shortForms = nullableListOfShortFormsAdapter.fromJson(reader)
                    shortFormsSet = true
                }

                43 -> {
                    campaignResults = nullableCampaignResultsAdapter.fromJson(reader)
                    campaignResultsSet = true
                }

                44 -> {
                    trafficProductInfo = nullableTrafficProductInfoAdapter.fromJson(reader)
                    trafficProductInfoSet = true
                }

                45 -> {
                    cornerPrdStockInfo = nullableCornerPrdStockInfoAdapter.fromJson(reader)
                    cornerPrdStockInfoSet = true
                }
            }
        }
        // endObject consumes the closing brace. It is reached only after hasNext reports no more
        // keys, so every value, known or skipped, has already been read.
        reader.endObject()
        // DetailList is built with its no-argument constructor, and its initial property values
        // serve as the defaults for any key the input left out.
        val result = DetailList()
        // The elvis operator keeps the constructor default when the key was absent, and a present
        // key always wins, since nulls for these fields were rejected in the loop. For example,
        // input holding only "imgNm" changes imgNm and leaves every other non-null field at its
        // default.
        result.bgColor = bgColor ?: result.bgColor
        result.connUrl = connUrl ?: result.connUrl
        result.contsDtlNo = contsDtlNo ?: result.contsDtlNo
        result.contsTypCd = contsTypCd ?: result.contsTypCd
        result.cornerContsNo = cornerContsNo ?: result.cornerContsNo
        result.dispCnclYn = dispCnclYn ?: result.dispCnclYn
        result.dispDesc = dispDesc ?: result.dispDesc
        result.dispEndDt = dispEndDt ?: result.dispEndDt
        result.dispDdayDt = dispDdayDt ?: result.dispDdayDt
        result.dispLocationRnk = dispLocationRnk ?: result.dispLocationRnk
        result.dispPrrtRnk = dispPrrtRnk ?: result.dispPrrtRnk
        result.dispStartDt = dispStartDt ?: result.dispStartDt
        result.evalNo = evalNo ?: result.evalNo
        result.eventNo = eventNo ?: result.eventNo
        result.fontColor = fontColor ?: result.fontColor
        result.htmlFileNmOrg = htmlFileNmOrg ?: result.htmlFileNmOrg
        result.imageHeight = imageHeight ?: result.imageHeight
        result.imageUrl = imageUrl ?: result.imageUrl
        result.imageUrlApp = imageUrlApp ?: result.imageUrlApp
        result.imageWidth = imageWidth ?: result.imageWidth
        result.imgAlt = imgAlt ?: result.imgAlt
        result.imgNm = imgNm ?: result.imgNm
        result.menuNm = menuNm ?: result.menuNm
        result.menuUseYn = menuUseYn ?: result.menuUseYn
        result.mgznNo = mgznNo ?: result.mgznNo
        result.movieUrl = movieUrl ?: result.movieUrl
        result.outOfStock = outOfStock ?: result.outOfStock
        result.prdNo = prdNo ?: result.prdNo
        result.productSummary = productSummary ?: result.productSummary
        // Nullable fields keep their defaults unless the key was present in the JSON
        if (planProductList1Set) {
            // Assigned even when the parsed value is null, so {"planProductList": null} clears a
            // non-null default, whereas an absent key leaves it untouched.
            result.planProductList = planProductList
        }
        if (brandInfoSet) {
            result.brandInfo = brandInfo
        }
        result.textCont = textCont ?: result.textCont
        result.textCont2 = textCont2 ?: result.textCont2
        result.textCont3 = textCont3 ?: result.textCont3
        result.textCont4 = textCont4 ?: result.textCont4
        result.textCont5 = textCont5 ?: result.textCont5
        result.tgtTypCd = tgtTypCd ?: result.tgtTypCd
        result.planNo = planNo ?: result.planNo
        if (dealPrdImgListSet) {
            result.dealPrdImgList = dealPrdImgList
        }
        if (dispFirstYnSet) {
            result.dispFirstYn = dispFirstYn
        }
        result.dataTyp = dataTyp ?: result.dataTyp
        result.vodTyp = vodTyp ?: result.vodTyp
        if (shortFormsSet) {
            result.shortForms = shortForms
        }
        if (campaignResultsSet) {
            result.campaignResults = campaignResults
        }
        if (trafficProductInfoSet) {
            result.trafficProductInfo = trafficProductInfo
        }
        if (cornerPrdStockInfoSet) {
            result.cornerPrdStockInfo = cornerPrdStockInfo
        }
        // Never null: a top-level JSON null has already thrown at beginObject.
        return result
    }

    /**
     * Writes every DetailList property as one JSON object under the same 46 key names used for
     * reading, so a round trip goes through identical names. A null DetailList is refused
     * outright, and callers that need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DetailList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, each name immediately followed by its value;
        // JsonWriter requires that pairing and throws if a name is left without a value when the
        // object is closed.
        writer.beginObject()
        writer.name("bgColor")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("connUrl")
        stringAdapter.toJson(writer, value_.connUrl)
        writer.name("contsDtlNo")
        // contsDtlNo and the other integer properties are written through intAdapter, the same
        // delegate that parses them, so their JSON form matches what fromJson expects.
        intAdapter.toJson(writer, value_.contsDtlNo)
        writer.name("contsTypCd")
        stringAdapter.toJson(writer, value_.contsTypCd)
        writer.name("cornerContsNo")
        intAdapter.toJson(writer, value_.cornerContsNo)
        writer.name("dispCnclYn")
        stringAdapter.toJson(writer, value_.dispCnclYn)
        writer.name("dispDesc")
        stringAdapter.toJson(writer, value_.dispDesc)
        writer.name("dispEndDt")
        stringAdapter.toJson(writer, value_.dispEndDt)
        writer.name("dispDdayDt")
        stringAdapter.toJson(writer, value_.dispDdayDt)
        writer.name("dispLocationRnk")
        intAdapter.toJson(writer, value_.dispLocationRnk)
        writer.name("dispPrrtRnk")
        intAdapter.toJson(writer, value_.dispPrrtRnk)
        writer.name("dispStartDt")
        stringAdapter.toJson(writer, value_.dispStartDt)
        writer.name("evalNo")
        stringAdapter.toJson(writer, value_.evalNo)
        writer.name("eventNo")
        stringAdapter.toJson(writer, value_.eventNo)
        writer.name("fontColor")
        stringAdapter.toJson(writer, value_.fontColor)
        writer.name("htmlFileNmOrg")
        stringAdapter.toJson(writer, value_.htmlFileNmOrg)
        writer.name("imageHeight")
        intAdapter.toJson(writer, value_.imageHeight)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageUrlApp")
        stringAdapter.toJson(writer, value_.imageUrlApp)
        writer.name("imageWidth")
        intAdapter.toJson(writer, value_.imageWidth)
        writer.name("imgAlt")
        stringAdapter.toJson(writer, value_.imgAlt)
        writer.name("imgNm")
        stringAdapter.toJson(writer, value_.imgNm)
        writer.name("menuNm")
        stringAdapter.toJson(writer, value_.menuNm)
        writer.name("menuUseYn")
        stringAdapter.toJson(writer, value_.menuUseYn)
        writer.name("mgznNo")
        stringAdapter.toJson(writer, value_.mgznNo)
        writer.name("movieUrl")
        stringAdapter.toJson(writer, value_.movieUrl)
        writer.name("outOfStock")
        stringAdapter.toJson(writer, value_.outOfStock)
        writer.name("prdNo")
        stringAdapter.toJson(writer, value_.prdNo)
        writer.name("productSummary")
        // Nested objects and lists are delegated to their own adapters, which write the whole
        // substructure before control returns here for the next key.
        productSummaryAdapter.toJson(writer, value_.productSummary)
        writer.name("planProductList")
        nullableListOfPlanProductListAdapter.toJson(writer, value_.planProductList)
        writer.name("brandInfo")
        nullableBrandInfoAdapter.toJson(writer, value_.brandInfo)
        writer.name("textCont")
        stringAdapter.toJson(writer, value_.textCont)
        writer.name("textCont2")
        stringAdapter.toJson(writer, value_.textCont2)
        writer.name("textCont3")
        stringAdapter.toJson(writer, value_.textCont3)
        writer.name("textCont4")
        stringAdapter.toJson(writer, value_.textCont4)
        writer.name("textCont5")
        stringAdapter.toJson(writer, value_.textCont5)
        writer.name("tgtTypCd")
        stringAdapter.toJson(writer, value_.tgtTypCd)
        writer.name("planNo")
        stringAdapter.toJson(writer, value_.planNo)
        writer.name("dealPrdImgList")
        nullableListOfDealPrdImgListAdapter.toJson(writer, value_.dealPrdImgList)
        writer.name("dispFirstYn")
        // Nullable properties pass their value straight to the delegate; whether a null is emitted
        // as an explicit null or by dropping the key follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.dispFirstYn)
        writer.name("dataTyp")
        stringAdapter.toJson(writer, value_.dataTyp)
        writer.name("vodTyp")
        stringAdapter.toJson(writer, value_.vodTyp)
        writer.name("shortForms")
        nullableListOfShortFormsAdapter.toJson(writer, value_.shortForms)
        writer.name("campaignResults")
        nullableCampaignResultsAdapter.toJson(writer, value_.campaignResults)
        writer.name("trafficProductInfo")
        nullableTrafficProductInfoAdapter.toJson(writer, value_.trafficProductInfo)
        writer.name("cornerPrdStockInfo")
        nullableCornerPrdStockInfoAdapter.toJson(writer, value_.cornerPrdStockInfo)
        // Closes the object opened at the start. Nothing is flushed here, so flushing or closing
        // the underlying sink is left to whoever owns the writer.
        writer.endObject()
    }

    override fun toString(): String {
        // Labels the adapter in debugging output; 32 is only the initial capacity of the builder.
        return buildString(32) { append("GeneratedJsonAdapter(DetailList)") }
    }
}
