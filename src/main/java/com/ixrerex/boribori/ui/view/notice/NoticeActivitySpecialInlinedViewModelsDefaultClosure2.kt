/*
 * A no-argument function that returns the held activity's ViewModelStore.
 */
package com.ixrerex.boribori.ui.view.notice

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NoticeActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Lambda<ViewModelStore>(
    0
), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The store is fetched from the activity on every call rather than kept in a field.
        return this.activity.viewModelStore
    }
}
