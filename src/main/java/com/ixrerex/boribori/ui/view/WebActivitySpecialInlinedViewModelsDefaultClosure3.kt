package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 주어진 CreationExtras 가 없으면 Activity 의 기본 CreationExtras 를 제공.
 */
class WebActivitySpecialInlinedViewModelsDefaultClosure3(
    val function: (() -> CreationExtras?)?,
    val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The default extras are used both when no supplier is given and when the supplier returns
     * null.
     */
    override fun invoke(): CreationExtras = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
