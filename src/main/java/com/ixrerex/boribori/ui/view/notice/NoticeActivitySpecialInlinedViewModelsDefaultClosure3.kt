/*
 * A no-argument function that supplies CreationExtras, preferring the optional producer over the
 * activity's defaults.
 */
package com.ixrerex.boribori.ui.view.notice

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NoticeActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The defaults are used both when no producer was given and when the producer returns
        // null.
        return this.extrasProducer?.invoke() ?: this.activity.defaultViewModelCreationExtras
    }
}
