/*
 * Produces CreationExtras for ViewModel creation, preferring the result of extrasProducer and
 * otherwise using the activity's defaults.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SplashActivitySpecialInlinedViewModelsDefaultClosure3(
    val extrasProducer: Function0<CreationExtras?>?,
    val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a producer returning null both end in the activity defaults.
        extrasProducer?.let { return it.invoke() ?: activity.defaultViewModelCreationExtras }
        return activity.defaultViewModelCreationExtras
    }
}
