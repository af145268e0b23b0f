/*
 * Renders a "new brands" section: on bind it inflates up to three brand rows, each with a logo,
 * name, like icon and up to ten product cards, then syncs every row's like icon against the shared
 * BrandLikeData.likedBrands list. addBrand fills brands and productBindings in parallel, so index
 * i in both refers to the same row. bindItem rebuilds the rows only for a first or different item
 * and otherwise just refreshes like state. Clicks go to the two listener interfaces or open web
 * pages through Utils.startWebActivity. bindItem must set context before addBrand or addProduct
 * run.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.NewBrand
import com.ixrerex.boribori.data.model.NewBrandListModel
import com.ixrerex.boribori.data.model.Product
import com.ixrerex.boribori.databinding.ItemHolderBrandNewBinding
import com.ixrerex.boribori.databinding.LayoutBrandProductSimpleBinding
import com.ixrerex.boribori.databinding.ProductBrandNewBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener

@StabilityInferred(parameters = 0)
@Suppress("DEPRECATION")
class BrandNewHolder(
    val binding: ItemHolderBrandNewBinding,
    onNewBrandMoreClickListener: OnNewBrandMoreClickListener,
    onNewBrandLikeClickListener: OnNewBrandLikeClickListener
) : BaseViewHolder<NewBrandListModel>(binding) {
    private var moreClickListener: OnNewBrandMoreClickListener = onNewBrandMoreClickListener
    private var likeClickListener: OnNewBrandLikeClickListener =onNewBrandLikeClickListener
    /**
     * Parallel to productBindings: entry i is the brand shown by productBindings[i], which the
     * like-sync loops in bindItem rely on.
     */
    private var brands = mutableListOf<NewBrand>()
    private var productBindings = mutableListOf<ProductBrandNewBinding>()
    /**
     * Compared by reference in bindItem to detect that a different model instance is being shown.
     */
    private var boundItem: NewBrandListModel? = null
    /**
     * Assigned at the start of bindItem; addProduct and bindBrands read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context:Context

    interface OnNewBrandMoreClickListener{
        fun onMoreClick()
    }

    interface OnNewBrandLikeClickListener{
        /**
         * isChecked is the requested new state; within this class the icon's selection changes
         * only when bindItem re-reads likedBrands.
         */
        fun onLikeClick(brand:NewBrand,isChecked:Boolean)
    }

    /**
     * Inflates one brand row, appends it to llBrandContainer and records it in brands and
     * productBindings, then adds its product cards and web-page click handlers.
     */
    private fun addBrand(context: Context, list:List<NewBrand>, brand: NewBrand, position:Int){

        val layoutInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingBrand = ProductBrandNewBinding.inflate(layoutInflater)

        // 브랜드 로고 이미지 로드
        val logoUrl = brand.brandLogoApp
        // Both null and empty URLs fall back to the bundled default logo.
        if (!logoUrl.isNullOrEmpty()) {
            bindingBrand.ivBrand.loadImage(logoUrl)
        } else {
            bindingBrand.ivBrand.setImageResource(R.drawable.ic_brand_default)
        }

        // 브랜드 이름 설정
        bindingBrand.tvBrandName.text = brand.mainNmKr
        val imgLike = bindingBrand.ivLike
        imgLike.setOnClickListener {
            // 현재 선택 상태의 반대로 좋아요 변경을 요청
            likeClickListener.onLikeClick(brand, !imgLike.isSelected)
        }

        brands.add(brand)
        productBindings.add(bindingBrand)
        binding.llBrandContainer.addView(bindingBrand.root)
        bindingBrand.llProductContainer.removeAllViews() // 겹치는 현상 방지


        // Only the first ten products get cards, but total is the full list size, so a brand with
        // 15 products shows 10 cards laid out with total = 15; a null prdList adds no cards.
        brand.prdList?.filterIndexed {i, _ -> i < 10 }?.forEachIndexed { i, product ->
            addProduct(product = product, total = brand.prdList!!.size, index = i, bindingBrand)
        }
        // 브랜드 이미지 클릭 리스너
        bindingBrand.ivBrand.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                brand.appBrandUrl,
                "",
                "",
                BoriApplication.instance.environment
            )
        }
// 브랜드 이름 클릭 리스너
        bindingBrand.llBrandName.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                brand.appBrandUrl,
                "",
                "",
                BoriApplication.instance.environment
            )
        }
    }

    /**
     * Repeats the three-brand loop from bindItem and relies on the context field already being
     * set.
     */
    private fun bindBrands(item: NewBrandListModel){
        item.list.filterIndexed {i,_ -> i < 3 }.forEachIndexed { index, newBrand ->
            addBrand(context = context, list = item.list, brand = newBrand, position = position)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addProduct(product: Product, total:Int, index:Int, binding: ProductBrandNewBinding){

        val bindingProduct = LayoutBrandProductSimpleBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        // clProduct에 대한 LayoutParams 설정
        bindingProduct.clProduct.layoutParams = Utils.createSpacedLayoutParams(
            context,
            Utils.dpToPx(context, 98f),
            -2,
            total,
            index,
            20f,
            6f
        )

        // 상품 이미지 로드
        val productImageUrl = product.appPrdImgUrl
        // A null URL leaves the inflated image untouched; an empty string is still passed to
        // loadImage.
        if (productImageUrl != null) {
            bindingProduct.ivProduct.loadImage(productImageUrl)
        }

        // 이미지 클릭 리스너
        bindingProduct.ivProduct.setOnSingleClickListener {
            // 상품 상세 페이지로 이동
            Utils.startWebActivity(context, product.appPrdDtlUrl, "", "" , BoriApplication.instance.environment)
        }

        bindingProduct.tvPrice.text = Utils.formatWonLong(product.dcPrcApp, false)

        val dscRt = Utils.parseIntSafe(product.dscRt)

        // A rate that parses to 0 hides the percent label, while any other value shows it via
        // TextPrefixBinder with "%".
        if (dscRt == 0)
            bindingProduct.tvPercent.visibility = View.GONE
        else{
            bindingProduct.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(dscRt, "%", bindingProduct.tvPercent)
        }
        binding.llProductContainer.addView(bindingProduct.root)
    }


    override fun bindItem(
        context: Context,
        items: List<NewBrandListModel>,
        item: NewBrandListModel,
        position: Int,
        viewType: Int,
        labelName: String?,
        rank: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        binding.includeHeader.tvTitle.text = context.resources.getString(R.string.new_item)

        // 처음 한 번만 브랜드 3개를 바인딩한다.
        if((item.isFirst || boundItem !== item) && items.isNotEmpty()){
            item.isFirst = false
            boundItem = item
            // The container and both lists are cleared together so the indices in brands and
            // productBindings stay aligned.
            binding.llBrandContainer.removeAllViews()
            brands.clear()
            productBindings.clear()
            item.list.filterIndexed {i,_ -> i < 3 }.forEachIndexed { index, newBrand ->
                addBrand(context = context, list = item.list, brand = newBrand, position = position)
            }
        }
        binding.btnMore.setText(String.format(context.getString(R.string.more_see_type_brand), context.getString(R.string.brand_type_new)))
        binding.btnMore.setOnClickListener { moreClickListener.onMoreClick() }
        val indexList = mutableListOf<Int>()
        val notIndexList = mutableListOf<Int>()

        if(brands.isNotEmpty()){
            // Sorts each row index into liked or not liked: with liked codes [A, B] and brands [B,
            // C], indexList gets 0 and notIndexList gets 1. A brand joins notIndexList only after
            // the last liked entry fails to match. An empty likedBrands fills neither list, and
            // the else branch below covers that case.
            for(i in 0 until brands.size){
                for(indexBrand in 0 until BrandLikeData.likedBrands.size){
                    // 브랜드 코드가 같아?
                    if(BrandLikeData.likedBrands[indexBrand].brandCd == brands[i].brandCd){
                        indexList.add(i)
                        break;
                    }else{
                        if(indexBrand == BrandLikeData.likedBrands.size-1){
                            notIndexList.add(i)
                        }
                    }
                }
            }
        }

        if(BrandLikeData.likedBrands.size > 0){
            // 좋아요가 있는 경우만 해당합니다.
            for(i in indexList){
                // Skips any index past the end of productBindings.
                if(i<=productBindings.size-1){
                    productBindings[i].ivLike.isSelected = true
                }
            }

            for(i in notIndexList){
                if(i<=productBindings.size-1){
                    productBindings[i].ivLike.isSelected = false
                }
            }
        }else{
            // 좋아요 취소
            for(binding in productBindings){
                binding.ivLike.isSelected = false
            }
        }
    }

    /**
     * Highlighting has no visual effect for this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {

    }
}
