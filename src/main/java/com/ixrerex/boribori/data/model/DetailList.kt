/*
 * Holds one display item read from JSON. Moshi maps each property by its @Json name. Missing
 * strings default to empty, missing numbers to zero, and several nested objects to new instances.
 * The companion Parceler moves the item through a Parcel as one JSON string, so parceling uses the
 * same field mapping as network parsing and needs no Parcelable support from the nested types.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class DetailList : Parcelable {

    @Json(name = "bgColor")
    var bgColor: String = ""
    @Json(name = "connUrl")
    var connUrl: String = ""
    @Json(name = "dealPrdImgList")
    var dealPrdImgList: List<DealPrdImgList>? = null
    @Json(name = "contsTypCd")
    var contsTypCd: String = ""
    @Json(name = "dispCnclYn")
    var dispCnclYn: String = ""
    @Json(name = "dispDesc")
    var dispDesc: String = ""
    @Json(name = "dispDdayDt")
    var dispDdayDt: String = ""
    @Json(name = "dispEndDt")
    var dispEndDt: String = ""
    @Json(name = "dispFirstYn")
    var dispFirstYn: String? = ""
    @Json(name = "dispStartDt")
    var dispStartDt: String = ""
    @Json(name = "evalNo")
    var evalNo: String = ""
    @Json(name = "eventNo")
    var eventNo: String = ""
    @Json(name = "fontColor")
    var fontColor: String = ""
    @Json(name = "htmlFileNmOrg")
    var htmlFileNmOrg: String = ""
    @Json(name = "imageUrl")
    var imageUrl: String = ""
    @Json(name = "imageUrlApp")
    var imageUrlApp: String = ""
    @Json(name = "imgAlt")
    var imgAlt: String = ""
    @Json(name = "imgNm")
    var imgNm: String = ""
    @Json(name = "menuNm")
    var menuNm: String = ""
    @Json(name = "menuUseYn")
    var menuUseYn: String = ""
    @Json(name = "mgznNo")
    var mgznNo: String = ""
    @Json(name = "movieUrl")
    var movieUrl: String = ""
    @Json(name = "outOfStock")
    var outOfStock: String = ""
    @Json(name = "prdNo")
    var prdNo: String = ""

    @Json(name = "productSummary")
    var productSummary: ProductSummary = ProductSummary()
    @Json(name = "brandInfo")
    var brandInfo: BrandInfo? = BrandInfo()

    @Json(name = "dataTyp")
    var dataTyp: String = ""

    @Json(name = "textCont")
    var textCont: String = ""
    @Json(name = "textCont2")
    var textCont2: String = ""
    @Json(name = "textCont3")
    var textCont3: String = ""
    @Json(name = "textCont4")
    var textCont4: String = ""
    @Json(name = "textCont5")
    var textCont5: String = ""
    @Json(name = "tgtTypCd")
    var tgtTypCd: String = ""

    @Json(name = "imageWidth")
    var imageWidth: Int = 0
    @Json(name = "imageHeight")
    var imageHeight: Int = 0

    @Json(name = "planNo")
    var planNo: String = ""

    @Json(name = "shortForms")
    var shortForms: List<ShortForms>? = null

    @Json(name = "contsDtlNo")
    var contsDtlNo: Int = 0

    @Json(name = "planProductList")
    var planProductList:List<PlanProductList>? = null

    @Json(name = "campaignResults")
    var campaignResults: CampaignResults? = CampaignResults()

    @Json(name = "cornerContsNo")
    var cornerContsNo: Int = 0

    @Json(name = "trafficProductInfo")
    var trafficProductInfo: TrafficProductInfo? = TrafficProductInfo()

    @Json(name = "vodTyp")
    var vodTyp: String = ""

    @Json(name = "cornerPrdStockInfo")
    var cornerPrdStockInfo: CornerPrdStockInfo? = CornerPrdStockInfo()

    @Json(name = "dispPrrtRnk")
    var dispPrrtRnk: Int = 0

    @Json(name = "dispLocationRnk")
    var dispLocationRnk: Int = 0

    // The nested items are not all Parcelable, so the item crosses a Parcel as its JSON.
    companion object : Parceler<DetailList> {
        /**
         * Created on the first parcel write or read, with a plain Moshi instance that has no
         * custom adapters registered.
         */
        private val parcelAdapter by lazy {
            // serializeNulls keeps null fields such as brandInfo in the string as explicit nulls.
            // Without it they would be left out, and create would restore the non-null defaults
            // instead of null.
            Moshi.Builder().build().adapter(DetailList::class.java).serializeNulls()
        }

        override fun DetailList.write(parcel: Parcel, flags: Int) {
            // The whole item, including nested lists, goes in as one string, so the parcel size
            // grows with the JSON length.
            parcel.writeString(parcelAdapter.toJson(this))
        }

        /**
         * Both !! throw if the stored string is null or parses to JSON null; write always stores
         * the JSON object of a non-null item.
         */
        override fun create(parcel: Parcel): DetailList =
            parcelAdapter.fromJson(parcel.readString()!!)!!
    }
}
