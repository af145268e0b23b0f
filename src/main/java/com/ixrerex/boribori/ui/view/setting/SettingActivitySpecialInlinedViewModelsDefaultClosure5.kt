/*
 * Returns the activity's ViewModelStore on each call, for use as a view model store producer.
 */
package com.ixrerex.boribori.ui.view.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SettingActivitySpecialInlinedViewModelsDefaultClosure5(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
