/*
 * Pairs a recycler view item's binding with the ViewTypeBinder used for it, wrapping the binding's
 * root view.
 */
package com.ixderex.common.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixderex.common.utils.ViewTypeBinder

class BinderViewHolder<M, VB : ViewBinding>(
    val binding: VB,
    val binder: ViewTypeBinder<M, VB>
) : RecyclerView.ViewHolder(binding.root)
