/*
 * Shows a list of BestBrand entries, each as a background image and its name prefixed with "#".
 * Brands are only ever added through addBrands. When a row is recycled, its Glide image request is
 * cleared through the owning ListFragment. The fragment is held through a WeakReference, so the
 * adapter does not keep it alive.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.BestBrand
import com.ixrerex.boribori.databinding.ProductBf037Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.loadImage
import java.lang.ref.WeakReference

/**
 * A WeakReference is used so that get() returns null once the fragment has been collected, and the
 * recycle step then skips clearing.
 */
class DisplayAdapterBf037(
    private var listFragment: WeakReference<ListFragment>
) : RecyclerView.Adapter<BaseViewHolder<BestBrand>>() {

    private lateinit var context: Context
    private var brands: MutableList<BestBrand> = mutableListOf()

    /**
     * Appends to the existing brands without clearing them and without notifying the adapter, so
     * the caller must trigger a refresh.
     */
    fun addBrands(data: List<BestBrand>) {
        brands.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BestBrand> {
        // Kept for onBindViewHolder, which hands it to the holder.
        context = parent.context
        return ProductBF037Holder(ProductBf037Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BestBrand>, position: Int) {
        holder.bindItem(context, brands, brands[position], position, 0, null, null, null)
    }

    override fun onViewRecycled(holder: BaseViewHolder<BestBrand>) {
        super.onViewRecycled(holder)

        // Glide.with on a fragment needs the fragment attached, so the clear runs only when the
        // reference is still live and isAdded is true.
        listFragment.get()?.let {
            if (it.isAdded) {
                val requestManager = Glide.with(it)

                when (holder) {
                    is ProductBF037Holder -> holder.clearBrandImage(requestManager)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return brands.size
    }

    inner class ProductBF037Holder(private var binding: ProductBf037Binding) : BaseViewHolder<BestBrand>(binding) {

        override fun setHighlighted(isHighlighted: Boolean) { }

        fun clearBrandImage(requestManager: RequestManager) {
            requestManager.clear(binding.ivBrand)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(context: Context,
                              items: List<BestBrand>,
                              item: BestBrand,
                              position: Int,
                              tabIndex: Int,
                              label: String?,
                              sourceName: String?,
                              analytics: FirebaseAnalytics?) {
            // Visibility is set on both branches because holders are reused, so a row without an
            // image must hide a view that an earlier row made visible.
            if(item.brandBgImage.isNullOrEmpty()) {
                binding.ivBrand.visibility = View.GONE
            } else {
                binding.ivBrand.visibility = View.VISIBLE
                binding.ivBrand.loadImage(item.brandBgImage!!)
            }

            // A brandNm of "Kids" is shown as "#Kids".
            binding.tvBrandName.text = "#" + item.brandNm
        }
    }
}
