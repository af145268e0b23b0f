/*
 * Supplies CreationExtras on invoke: the extrasProducer result when a producer exists, otherwise,
 * for a null producer, the activity's defaultViewModelCreationExtras.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class SearchActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity)
    : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
