/*
 * A no-argument function that gives CreationExtras from the optional producer, or else the
 * activity's defaults.
 */
package com.ixrerex.boribori.ui.view.notice

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NoticeActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall back to the default
        // extras.
        return this.extrasProducer?.invoke() ?: this.activity.defaultViewModelCreationExtras
    }
}
