/*
 * A no-argument function object that, when invoked, passes its held PopupWindow reference to
 * dismiss.
 */
package com.ixrerex.boribori.util

import android.widget.PopupWindow

import java.util.concurrent.atomic.AtomicReference

internal class ExtQuickPopupMakePopupTooltipPopInfoClosure1x1(private val popupRef: AtomicReference<PopupWindow?>) :
    () -> Unit {
    override fun invoke() {
        dismiss(popupRef)
    }
}
