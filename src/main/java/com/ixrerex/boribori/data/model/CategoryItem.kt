package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItem(
    private var title: String?,
    private var imageUrl: String?,
    private var imgAlt: String?,
    private var  linkUrl: String?,
    private var  contsTypCd: String?,
    private var  dispCornerCd: String?,
    private var  cornerDesc: String?,
):Parcelable {
    fun getContsTypCdValue(): String? {
        return  this.contsTypCd
    }
    fun getCornerDescValue(): String? {
        return  this.cornerDesc
    }
    fun getDispCornerCdValue(): String? {
        return  this.dispCornerCd
    }
    fun getImageUrlValue(): String? {
        return  this.imageUrl
    }
    fun getImgAltValue(): String? {
       return this.imgAlt
    }
    fun getLinkUrlValue(): String? {
        return this.linkUrl
    }
    fun getTitleValue():String? {
        return this.title
    }
    /**
     * Setters change the item in place, and equals and hashCode cover all seven properties, so
     * changing one after the item is stored as a hash set entry or map key hides it from lookups.
     */
    fun setContsTypCdValue(contsTypCd: String?) {
        this.contsTypCd = contsTypCd
    }
    fun setCornerDescValue(cornerDesc: String?) {
        this.cornerDesc = cornerDesc
    }
    fun setDispCornerCdValue(dispCornerCd: String?) {
        this.dispCornerCd = dispCornerCd
    }
    fun setImageUrlValue(imageUrl: String?) {
        this.imageUrl = imageUrl
    }
    fun setImgAltValue(imgAlt: String?) {
        this.imgAlt = imgAlt
    }
    fun setLinkUrlValue(linkUrl: String?) {
        this.linkUrl = linkUrl
    }
    fun setTitleValue(title: String?) {
        this.title = title
    }
}
