/*
 * Yields CreationExtras on invoke: the extrasProducer result when a producer was passed, or the
 * activity's defaultViewModelCreationExtras when extrasProducer is null.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class MainFullActivitySpecialInlinedViewModelsDefaultClosure6(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity)
    : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
