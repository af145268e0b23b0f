package com.ixrerex.boribori.ui.view.adapter.holder.display

/**
 * The personal header of the recommendation corners: the member's name followed by the corner title.
 */
object HeaderTitleFormatter {

    fun format(name: String?, title: String?): String = "${name.orEmpty()}${title.orEmpty()}"
}
