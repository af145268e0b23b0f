/*
 * A no-argument function that yields the held activity's default ViewModelProvider factory.
 */
package com.ixrerex.boribori.ui.view.notice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NoticeActivitySpecialInlinedViewModelsDefaultClosure4(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(
    0
), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The factory is looked up on the activity at each invoke, so nothing is cached between
        // calls.
        return this.activity.defaultViewModelProviderFactory
    }
}
