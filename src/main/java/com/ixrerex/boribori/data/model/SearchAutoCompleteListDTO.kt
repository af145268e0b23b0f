/*
 * Groups autocomplete entries into five lists, one per result_ key of the response, each
 * defaulting to an empty ArrayList. The private companion Parceler writes the five lists in
 * declaration order and create reads them back in that same order, so reordering either side swaps
 * lists between properties.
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
class SearchAutoCompleteListDTO() : Parcelable {
    @Json(name= "result_keyword")
    var result_keyword: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_brand")
    var result_brand: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_category")
    var result_category: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_plan")
    var result_plan: List<SearchAutoCompleteDTO> = ArrayList()
    @Json(name= "result_service")
    var result_service: List<SearchAutoCompleteDTO> = ArrayList()

    private companion object : Parceler<SearchAutoCompleteListDTO> {
        override fun SearchAutoCompleteListDTO.write(parcel: Parcel, flags: Int) {
            parcel.writeList(result_keyword)
            parcel.writeList(result_brand)
            parcel.writeList(result_category)
            parcel.writeList(result_plan)
            parcel.writeList(result_service)
        }

        override fun create(parcel: Parcel): SearchAutoCompleteListDTO {
            // readList rebuilds each element from the class name that writeList stored, so it
            // needs a loader that can find SearchAutoCompleteDTO.
            val loader = SearchAutoCompleteDTO::class.java.classLoader
            return SearchAutoCompleteListDTO().apply {
                result_keyword = readDtoList(parcel, loader)
                result_brand = readDtoList(parcel, loader)
                result_category = readDtoList(parcel, loader)
                result_plan = readDtoList(parcel, loader)
                result_service = readDtoList(parcel, loader)
            }
        }

        // readList appends into the list it is given, so each call starts from a fresh ArrayList.
        private fun readDtoList(parcel: Parcel, loader: ClassLoader?): List<SearchAutoCompleteDTO> =
            ArrayList<SearchAutoCompleteDTO>().also { parcel.readList(it, loader) }
    }
}
