/*
 * Recommended category entry that Gson fills from JSON, holding an image, a link URL and display
 * category and corner codes.
 */
package com.ixrerex.boribori.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendCategoryDTO implements Serializable {
	@SerializedName("imageUrl")
	public String imageUrl;
	@SerializedName("connUrl")
	public String connUrl;
	@SerializedName("dispCtgrNo")
	public String dispCtgrNo; //전시카테고리
	@SerializedName("dispCornerCd")
	public String dispCornerCd;
	@SerializedName("cornerGrpNm")
	public String cornerGrpNm;
}
