/*
 * Creates view bindings by reflection for ViewTypeBinder implementations, so subclasses only pass
 * the generated binding class.
 */
package com.ixderex.common.adapter

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.ixderex.common.utils.ViewTypeBinder

/**
 * Class name : AutoViewBindingBinder
 * Description : viewType에 따라 자동으로 뷰 바인딩 클래스 처리
 */
abstract class AutoViewBindingBinder<T, VB : ViewBinding>(
    private val bindingClass: Class<VB>
) : ViewTypeBinder<T, VB> {

    @Suppress("UNCHECKED_CAST")
    override fun createBinding(inflater: LayoutInflater, parent: android.view.ViewGroup): VB {
        // Calls the static inflate(LayoutInflater, ViewGroup, boolean) with attach set to false; a
        // class without that method throws NoSuchMethodException.
        return bindingClass
            .getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, parent, false) as VB
    }
}
