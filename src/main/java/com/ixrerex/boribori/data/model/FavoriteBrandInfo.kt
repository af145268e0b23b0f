/*
 * A Moshi-serializable set of site, device, brand, country and language codes; the four-argument
 * constructor fills every field except siteCd.
 */
package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavoriteBrandInfo {
	constructor()
	
	constructor(deviceCd: String, brandCd: String, countryCd: String, langCd: String) : this() {
		this.deviceCd = deviceCd
		this.brandCd = brandCd
		this.countryCd = countryCd
		this.langCd = langCd
	}
	
	var siteCd: String = "2"
	
	var deviceCd: String? = ""
	
	var brandCd: String? = ""
	
	var countryCd: String = ""
	
	var langCd: String = ""
}
