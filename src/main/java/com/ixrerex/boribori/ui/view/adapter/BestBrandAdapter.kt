/*
 * Lists one brand's best-selling products as ranked cards. addItems fills the list, and
 * onCreateViewHolder records the parent's context before any bind. Each bind fills the image,
 * name, price, discount badge and rank, spaces the card, and sets a tap that opens the product
 * page with brand referral data.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.databinding.ProductBestBrandBinding
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener

class BestBrandAdapter(private val brandName: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read during bind for layout params and clicks. onCreateViewHolder always runs before a
     * holder is bound, so this field is set by then.
     */
    private lateinit var context:Context
    private val products = ArrayList<BestProductDTO>()

    /**
     * Appends without clearing or notifying, so items added after the list is shown appear only
     * after a notify call.
     */
    fun addItems(items:ArrayList<BestProductDTO>){
        products.addAll(items)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so holders are never reused across positions.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return BestBrandViewHolder(ProductBestBrandBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BestBrandViewHolder) {
            holder.bind(products[position],position)
        }
    }

    inner class BestBrandViewHolder(private val binding:ProductBestBrandBinding):RecyclerView.ViewHolder(binding.root){
        @SuppressLint("SetTextI18n")
        fun bind(dto:BestProductDTO?,position:Int){
            dto?.appPrdImgUrl?.let{
                binding.ivProduct.loadImage(it)
            }
            binding.tvBrandName.visibility = View.GONE
            binding.tvProductName.text = dto?.prd_nm
            binding.tvPrice.text = dto?.let { Utils.formatWonLong(it.dcPrcApp, false) }
            // A parsed discount of 0 hides the badge; any other value is shown as, for example,
            // 15%.
            Utils.parseIntSafe(dto?.totrateapp).let { percent ->
                if (percent == 0)
                    binding.tvPercent.visibility = View.GONE
                else {
                    binding.tvPercent.visibility = View.VISIBLE
                    binding.tvPercent.text = "$percent%"
                }
            }
            // Rank is 1-based: position 0 shows 1.
            binding.tvRanking.text = "${position + 1}"

            binding.clProduct.apply {
                layoutParams = Utils.createSpacedLayoutParams(this@BestBrandAdapter.context, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT,products.size,position, 20f,7f)
            }

            binding.clProduct.setOnSingleClickListener {
                Utils.startWebActivityWithRef(context,dto?.appPrdDtlUrl,"","","best","brand",brandName)
            }
        }
    }
}
