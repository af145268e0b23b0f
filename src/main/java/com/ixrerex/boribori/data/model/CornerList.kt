/*
 * Describes one display corner as JSON fields read through a Moshi-generated adapter. Each
 * property starts as an empty string, zero or an empty list, which it keeps when the JSON omits
 * that key. Parcel transfer uses no generated code: the companion Parceler writes the fields one
 * by one, and create reads them back in the same sequence into a fresh instance. Both methods must
 * therefore change together.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class CornerList() : Parcelable {
    @Json(name = "batchYn")
    var batchYn: String = ""
    @Json(name = "cornerDesc")
    var cornerDesc: String = ""
    @Json(name = "cornerDesc1")
    var cornerDesc1: String = ""
    @Json(name = "cornerDesc2")
    var cornerDesc2: String = ""
    @Json(name = "cornerDesc3")
    var cornerDesc3: String = ""
    @Json(name = "cornerDesc4")
    var cornerDesc4: String = ""
    @Json(name = "cornerDesc5")
    var cornerDesc5: String = ""
    @Json(name = "cornerGroupList")
    var cornerGroupList: List<CornerGroupList> = ArrayList()
    @Json(name = "cornerMoreUrl")
    var cornerMoreUrl: String = ""
    @Json(name = "cornerTitle")
    var cornerTitle: String? = ""
    @Json(name = "cornerTypCd")
    var cornerTypCd: String = ""
    @Json(name = "dispCornerCd")
    var dispCornerCd: String = ""
    @Json(name = "dispCornerDesc")
    var dispCornerDesc: String = ""
    @Json(name = "dispCornerNm")
    var dispCornerNm: String? = ""
    @Json(name = "dispCornerUrl")
    var dispCornerUrl: String = ""
    @Json(name = "dispCornerNo")
    var dispCornerNo: Int = 0
    @Json(name = "dispLocCd")
    var dispLocCd: String = ""
    @Json(name = "dispTypCd")
    var dispTypCd: String = ""
    @Json(name = "imgPath")
    var imgPath: String = ""
    @Json(name = "imgUrl")
    var imgUrl: String = ""
    @Json(name = "tmpltCornerMapNo")
    var tmpltCornerMapNo: Int = 0

    companion object : Parceler<CornerList> {
        override fun CornerList.write(parcel: Parcel, flags: Int) {
            parcel.writeString(batchYn)
            parcel.writeString(cornerDesc)
            parcel.writeString(cornerDesc1)
            parcel.writeString(cornerDesc2)
            parcel.writeString(cornerDesc3)
            parcel.writeString(cornerDesc4)
            parcel.writeString(cornerDesc5)
            // writeList stores each group through Parcel.writeValue, which works because
            // CornerGroupList is itself Parcelable, so nested content lists travel with it.
            parcel.writeList(cornerGroupList)
            parcel.writeString(cornerMoreUrl)
            parcel.writeString(cornerTitle)
            parcel.writeString(cornerTypCd)
            parcel.writeString(dispCornerCd)
            parcel.writeString(dispCornerDesc)
            parcel.writeString(dispCornerNm)
            parcel.writeString(dispCornerUrl)
            parcel.writeInt(dispCornerNo)
            parcel.writeString(dispLocCd)
            parcel.writeString(dispTypCd)
            parcel.writeString(imgPath)
            parcel.writeString(imgUrl)
            parcel.writeInt(tmpltCornerMapNo)
        }

        /**
         * A Parcel carries no field names, so reads must mirror write's order exactly; swapping or
         * skipping one line shifts every later value into the wrong property.
         */
        override fun create(parcel: Parcel): CornerList = CornerList().apply {
            // readString gives null for a null entry; the elvis turns that into an empty string so
            // the non-null property still gets a value.
            batchYn = parcel.readString() ?: ""
            cornerDesc = parcel.readString() ?: ""
            cornerDesc1 = parcel.readString() ?: ""
            cornerDesc2 = parcel.readString() ?: ""
            cornerDesc3 = parcel.readString() ?: ""
            cornerDesc4 = parcel.readString() ?: ""
            cornerDesc5 = parcel.readString() ?: ""
            val groups = ArrayList<CornerGroupList>()
            // The class loader lets readList find CornerGroupList's Parcelable creator when
            // rebuilding each element.
            parcel.readList(groups, CornerGroupList::class.java.classLoader)
            cornerGroupList = groups
            cornerMoreUrl = parcel.readString() ?: ""
            // cornerTitle is nullable, so a null written by write comes back as null rather than
            // an empty string; dispCornerNm works the same way.
            cornerTitle = parcel.readString()
            cornerTypCd = parcel.readString() ?: ""
            dispCornerCd = parcel.readString() ?: ""
            dispCornerDesc = parcel.readString() ?: ""
            dispCornerNm = parcel.readString()
            dispCornerUrl = parcel.readString() ?: ""
            dispCornerNo = parcel.readInt()
            dispLocCd = parcel.readString() ?: ""
            dispTypCd = parcel.readString() ?: ""
            imgPath = parcel.readString() ?: ""
            imgUrl = parcel.readString() ?: ""
            tmpltCornerMapNo = parcel.readInt()
        }
    }
}
