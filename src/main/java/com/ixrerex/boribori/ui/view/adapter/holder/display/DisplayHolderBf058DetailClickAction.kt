/*
 * Turns a click into a call to DisplayHolderBf058.onDetailClick: it stores nine values when it is
 * built, so one instance can serve as any (View) -> Unit click handler.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class DisplayHolderBf058DetailClickAction(
    private val cornerTitle: String?,
    private val holder: DisplayHolderBf058,
    private val ref: Ref.ObjectRef<*>,
    private val categoryId: String?,
    private val listNo: String?,
    private val dispCode: String?,
    private val parentPosition: Int,
    private val firebaseAnalytics: FirebaseAnalytics?,
    private val categoryName: String?
) : Function1<View, Unit> {

    /**
     * Passes the stored values through unchanged and adds the clicked view as the last argument.
     */
    override fun invoke(view: View) {
        DisplayHolderBf058.onDetailClick(
            cornerTitle,
            holder,
            ref,
            categoryId,
            listNo,
            dispCode,
            parentPosition,
            firebaseAnalytics,
            categoryName,
            view
        )
    }

}
