/*
 * Holds one push notification's fields as strings, each defaulting to empty rather than null.
 */
package com.ixrerex.boribori.data.model

/**
 * All fields are var, so an instance can be filled in after it is built.
 */
data class PushItem(

    var push_type: String = "",
    var image: String = "",
    var isopen: String = "",
    var site_cd: String = "",
    var seqno: String = "",
    var send_dt : String = "",
    var link : String = "",
    var mem_no : String = "",
    var title : String = "",
    var message : String = "",
    var viewType: String = ""

)
