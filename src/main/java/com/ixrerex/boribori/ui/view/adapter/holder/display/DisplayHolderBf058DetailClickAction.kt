package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

/**
 * View click listener that passes the captured Bf058 holder state and the clicked view on to
 * DisplayHolderBf058.onDetailClick.
 */
class DisplayHolderBf058DetailClickAction(
    private val titleText: String?,
    private val holder: DisplayHolderBf058,
    private val ref: Ref.ObjectRef<*>,
    private val categoryNo: String?,
    private val categoryCode: String?,
    private val productList: String?,
    private val laneNo: Int,
    private val firebaseAnalytics: FirebaseAnalytics?,
    private val subCategory: String?
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        DisplayHolderBf058.onDetailClick(
            titleText,
            holder,
            ref,
            categoryNo,
            categoryCode,
            productList,
            laneNo,
            firebaseAnalytics,
            subCategory,
            view
        )
    }

}
