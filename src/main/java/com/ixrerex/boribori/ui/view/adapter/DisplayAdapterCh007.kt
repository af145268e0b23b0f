/*
 * Shows DetailList entries as a circle-cropped brand logo and the brand's mainNmKr name. Entries
 * are added only through addDetails, and each row is bound by the inner holder.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ProductCh007Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.setGlideImageCircleCrop

class DisplayAdapterCh007 : RecyclerView.Adapter<BaseViewHolder<DetailList>>() {

    private lateinit var context: Context
    private var details: MutableList<DetailList> = mutableListOf()

    /**
     * Appends to the existing details without clearing them and without notifying the adapter.
     */
    fun addDetails(data: List<DetailList>) {
        details.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DetailList> {
        // Kept for onBindViewHolder, which hands it to the holder.
        context = parent.context
        return ProductCh007Holder(ProductCh007Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DetailList>, position: Int) {
        holder.bindItem(context, details, details[position], position, 0, null, null, null)
    }

    override fun getItemCount(): Int {
        return details.size
    }

    inner class ProductCh007Holder(private var binding: ProductCh007Binding) : BaseViewHolder<DetailList>(binding) {

        override fun setHighlighted(isHighlighted: Boolean) { }

        override fun bindItem(context: Context,
                              items: List<DetailList>,
                              item: DetailList,
                              position: Int,
                              tabIndex: Int,
                              label: String?,
                              sourceName: String?,
                              analytics: FirebaseAnalytics?) {
            // The logo is loaded only when both brandInfo and its logoDfltImgApp are non-null.
            item.brandInfo?.logoDfltImgApp?.let {
                binding.cvBrand.setGlideImageCircleCrop(it)
            }

            // When brandInfo is null the text is set to null, which leaves the name view empty.
            binding.tvBrandName.text = item.brandInfo?.mainNmKr
        }
    }
}
