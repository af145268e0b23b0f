/*
 * Parcelable response holding an error code and a list of NewBrand items.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class NewBrandResponse(
): Parcelable {

  /**
   * Read from the JSON key errorCode.
   */
  @Json(name = "errorCode")
  var errCode : String? = null
  @Json(name = "data")
  var data : List<NewBrand>? = null
}
