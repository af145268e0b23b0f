/*
 * A no-argument function that returns the held activity's default ViewModelProvider factory.
 */
package com.ixrerex.boribori.ui.view.notice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NoticeActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(
    0
), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity on each call rather than cached, so it reflects
        // the activity at that moment.
        return this.activity.defaultViewModelProviderFactory
    }
}
