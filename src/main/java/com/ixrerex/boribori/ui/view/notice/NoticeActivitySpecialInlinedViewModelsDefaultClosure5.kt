/*
 * A no-argument function that yields the held activity's ViewModelStore.
 */
package com.ixrerex.boribori.ui.view.notice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NoticeActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) : Lambda<ViewModelStore>(
    0
), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The store is read from the activity on each invoke instead of being stored here.
        return this.activity.viewModelStore
    }
}
