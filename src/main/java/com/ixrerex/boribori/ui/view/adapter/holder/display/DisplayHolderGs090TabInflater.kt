/*
 * Wraps ItemRecommendTabBinding.inflate as a Kotlin three-argument function, so it can be passed
 * wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected. INSTANCE is one
 * stateless shared object, exposed to Java as a static field.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrerex.boribori.databinding.ItemRecommendTabBinding

internal class DisplayHolderGs090TabInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemRecommendTabBinding> {
    override operator fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): ItemRecommendTabBinding {
        return ItemRecommendTabBinding.inflate(layoutInflater, viewGroup, attachToRoot)
    }

    companion object {
        @JvmField
        val INSTANCE = DisplayHolderGs090TabInflater()
    }
}
