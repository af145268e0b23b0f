/*
 * Parcelable popup content. The three text fields and imgAlt default to empty strings, while the
 * other five must be passed explicitly, possibly as null.
 */
package com.ixrerex.boribori.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PopupItem(
    var textCont : String = "",
    var textCont2 : String = "",
    var textCont4 : String = "",
    var imageUrl : String?,
    var linkUrl : String?,
    var planNo: String?,
    var dispDesc: String?,
    var imgAlt : String? = "",
    var cornerDesc : String?

) : Parcelable
