/*
 * Holds the decoded response: appTemplate, gnbList, lnbTemplate and versionInfo start as fresh
 * objects or an empty list, and ixmeRioOnairInfo is the only field that may hold null.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DataBori {
    @Json(name = "appTemplate")
    var appTemplate: AppTemplate = AppTemplate()

    @Json(name = "gnbList")
    var gnbList: List<GnbList> = arrayListOf()

    @Json(name = "lnbTemplate")
    var lnbTemplate: LnbTemplate = LnbTemplate()

    @Json(name = "versionInfo")
    var versionInfo: VersionInfo = VersionInfo()

    @Json(name = "ixmeRioOnairInfo")
    var ixmeRioOnairInfo: IxmeRioOnAirInfo? = IxmeRioOnAirInfo()
}
