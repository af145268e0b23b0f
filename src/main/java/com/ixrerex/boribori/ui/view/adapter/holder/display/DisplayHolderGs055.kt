/*
 * Shows a horizontal row of product cards built from the search hits cached on the application
 * object, under a header and a background image taken from the bound item. When no hits are cached
 * yet, the section is hidden and the view model is asked to fetch them. An empty list only hides
 * the section. Each hit is inflated into its own card, which opens the product page when tapped
 * and then sends a product-click analytics event, and the card is appended to the row. Cards are
 * created only on the first bind that has hits, and the kept list of their bindings stops later
 * binds from adding them again.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.PopularProductListModel
import com.ixrerex.boribori.databinding.ItemHolderGs055Binding
import com.ixrerex.boribori.databinding.ProductGs055Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderGs055(
    private val binding: ItemHolderGs055Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel?,
    private val headerTitle: String?
) : BaseViewHolder<PopularProductListModel>(binding) {

    /**
     * Holds every card binding this holder has inflated. Once it is non-empty, bindItem skips
     * building the row, so later binds keep the first set of cards even if the cached hits change.
     */
    private val productBindings = mutableListOf<ProductGs055Binding>()

    override fun setHighlighted(isHighlighted: Boolean) {}

    /**
     * Set at the start of each bindItem and read by addProductView and its click handler, so no
     * card can be built before a bind has run.
     */
    lateinit var context: Context
    override fun bindItem(
        context: Context,
        itemList: List<PopularProductListModel>,
        item: PopularProductListModel,
        position: Int,
        pageSize: Int
        ,eventName:String?,
        viewEventName:String?,
        firebaseAnalytics:FirebaseAnalytics?
    ) {
        this.context = context
        val innerBinding = binding

        val hits = BoriApplication.getInstance().searchHits

        // Null means the hits are not loaded yet, so the section stays hidden and a fetch is
        // requested through the view model.
        if (hits == null) {

            innerBinding.llGs055.visibility = View.GONE

            mainViewModel.fetchPopularProductGs055Response()

        } else if (hits.isEmpty()) {

            innerBinding.llGs055.visibility = View.GONE

        } else {

            val title = item.title
            val moreUrl = item.moreUrl
            Utils.bindHeaderTitle(context, title, binding.incHeader, moreUrl, false, headerTitle)

            val bgImageView = innerBinding.ivBackgroundImg
            bgImageView.loadImage(item.bgImageUrl)

            if (productBindings.isEmpty()) {
                hits.forEachIndexed { index, hit ->
                    addProductView(hit,hits.size,index,eventName,viewEventName,firebaseAnalytics,item.title,item.cornerName,item.cornerDesc,position)
                }
            }

            binding.llGs055.visibility = View.VISIBLE

        }
    }

    @SuppressLint("SetTextI18n")
    private fun addProductView(hit: Hits,size:Int,index:Int,eventName:String?,viewEventName:String?,firebaseAnalytics:FirebaseAnalytics?,title:String?,cornerName:String?,cornerDesc:String?,position:Int) {

        val productBinding = ProductGs055Binding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        productBinding.tvBrandName.text = hit.source?.brandNm
        hit.source?.appPrdImgUrl?.let {
            productBinding.ivProduct.loadImage(it)
        }
        productBinding.tvProductName.text = hit.source?.prdNm

        // A missing price is formatted as 0, and a missing type code is passed as an empty string.
        productBinding.tvPrice.text = Utils.appendTilde(
            Utils.formatWonLong(hit.source?.selPrc ?: 0L, false),
            hit.source?.prdTypCd ?: ""
        )

        val discountRate = Utils.parseIntSafe(hit.source?.totRateApp)

        // A rate of 0 hides the badge; any other value is shown with a percent sign, for example
        // 15 becomes "15%".
        if (discountRate == 0) {
            productBinding.tvPercent.visibility = View.GONE
        } else {
            productBinding.tvPercent.text = "$discountRate%"
            productBinding.tvPercent.visibility = View.VISIBLE
        }

        // The layout params are computed from the total hit count and this card's index, together
        // with two fixed float values.
        productBinding.clProduct.layoutParams = Utils.createSpacedLayoutParams(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            size,
            index,
            20f,
            6f
        )


        // The product page is opened before any analytics work starts, so the page still opens
        // when tagging fails and its exception is caught below.
        productBinding.clProduct.setOnSingleClickListener { view->
                Utils.startWebViewWithRef(
                    context,
                    hit.source?.appPrdDtlUrl,
                    cornerDesc,
                    cornerName,
                    dataStoreViewModel,
                    Utils.getGnbPageType(eventName),
                    "",
                    headerTitle
                )
                try {
                    // An empty title is sent to tagging as null.
                    val pageName = if (title == "") null else title
                    val categoryClass = context.getString(R.string.i2)
                    // Both positions are 1-based. A holder at adapter position 2 with its third
                    // card reports order 3 and sub-order 3.
                    val order = position + 1
                    val subOrder = index + 1
                    var productId = ""
                    // If turning the product number into text fails, the id stays an empty string
                    // and the event is still sent.
                    try {
                        productId = hit.source?.prdNo?.toString() ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val productName = hit.source?.prdNm
                    Utils.sendGA4LocalDBProductTagging(
                        firebaseAnalytics,
                        pageName,
                        categoryClass,
                        cornerDesc,
                        order,
                        subOrder,
                        productId,
                        productName,
                        context.getString(R.string.w1),
                        viewEventName,
                        context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.getInstance().linkKey,
                        BoriApplication.getInstance().environment
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("DisplayHolderGs055 FirebaseAnalytics Exception", e.toString())
                }
        }

        // Adding the binding here is what makes the isEmpty check in bindItem treat the row as
        // built.
        productBindings.add(productBinding)
        binding.llProduct.addView(productBinding.root)
    }
}
