package com.ixrerex.boribori.data.model

import com.squareup.moshi.JsonClass

/**
 * The AI-recommendation part of a LocalDB click event (event_info_ml): the tabs and items shown and the tab
 * selected, as Utils.sendMlClickEvent builds it.
 */
@JsonClass(generateAdapter = true)
data class EventInfoMl(
    val tab_list: List<String>,
    val item_list: List<String>,
    val item_md_list: List<String>,
    val select_tab: String
)
