/*
 * Binds one corner group whose first element is a content list, reading each detail entry by
 * contsTypCd. Code "01" appends product rows into llProductContainer, "02" fills the video image,
 * "05" the full-view link and "06" the brand block with its like icon. bindItem must run before
 * any click, because it sets the lateinit context that the product handlers read. The companion
 * click handlers take the holder and read its corner fields and view models when the click fires.
 * They open the web view first, so the analytics step runs afterwards inside its own try block.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.FavoriteBrandInfo
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs036Binding
import com.ixrerex.boribori.databinding.ProductGs067Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderGs036(
    private var binding: ProductGs036Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    var cornerTitle: String?,
    var cornerTag: String?,
    var cornerDesc: String?,
    @get:JvmName("getListPosition") @set:JvmName("setListPosition") var position: Int,
    private val cornerCode: String?
) : BaseViewHolder<CornerGroupListModel>(binding) {

    /**
     * Assigned at the start of bindItem; addProductItem and trackProductClick read it, so using it
     * before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @SuppressLint("SetTextI18n")
    private fun addProductItem(
        detail: DetailList,
        productCount: Int,
        categoryCode: String?,
        storeName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        index: Int
    ) {
        // A fresh row binding is inflated for every product entry with no parent, so its layout
        // params are replaced below before it is added.
        val productBinding = ProductGs067Binding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        val productSummary = detail.productSummary


        ProductImageBinder.bindProductImage(
            productBinding.ivProduct,
            "ivProduct",
            productSummary,
            productBinding.ivProduct
        )

        productBinding.tvBrandName.text = productSummary.brandNm
        productBinding.tvProductName.text = productSummary.prdNm
        val percent = SummaryTextBinder.bindSummaryText(
            productSummary,
            Utils,
            Utils.formatWon(productSummary.selPrc, false),
            productBinding.tvPrice
        )
        // The discount label is hidden when SummaryTextBinder returns 0; any other value is shown
        // through TextPrefixBinder with "%".
        if (percent == 0) {
            productBinding.tvPercent.visibility = View.GONE
        } else {
            productBinding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(
                percent,
                "%",
                productBinding.tvPercent
            )
        }


        // The like icon only sends a wish for this product; it does not change the icon's selected
        // state here.
        productBinding.ivLike.setOnClickListener {
            addWish(productSummary, this, it)
        }
        // index is the entry's position in the whole detailList, while productCount counts only
        // "01" entries; for entries ["06","01","01"] the rows get indexes 1 and 2 with
        // productCount 2.
        val productParams = Utils.createConstraintParams(
            context,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            productCount,
            index,
            0f,
            20f
        )
        productBinding.clProduct.layoutParams = productParams
        productBinding.clProduct.setOnSingleClickListener {
            // The same index becomes the analytics rank (index + 1), so entries of other types
            // before a product raise its rank.
            trackProductClick(categoryCode, this@DisplayVpHolderGs036, productSummary, storeName, index, firebaseAnalytics, it)
        }
        // Rows are appended here; bindItem clears llProductContainer before adding them again.
        binding.llProductContainer.addView(productBinding.root)
    }

    override fun bindItem(
        context: Context,
        item: List<CornerGroupListModel>,
        bindItem: CornerGroupListModel,
        position: Int,
        viewType: Int,
        categoryCode: String?,
        storeName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Only product rows are rebuilt on each bind; the video, full-view and brand views are
        // written only when an entry of their type appears in the list.
        binding.llProductContainer.removeAllViews()
        // Element 0 of the group is cast to CornerContentList, and a different element type throws
        // ClassCastException; this local shadows the item parameter.
        val item = CornerGroupItemGetter.getCornerGroupItem(
            bindItem, 0
        ) as CornerContentList
        // Entries with codes other than "01", "02", "05" and "06" are skipped; several entries of
        // the same non-product type overwrite the same views, so the last one wins.
        item.detailList.forEachIndexed { index, detail ->
            when (detail.contsTypCd) {
                "01" -> {
                    // 상품 항목("01") 개수
                    val productCount = item.detailList.filter { it.contsTypCd == "01" }.size
                    addProductItem(detail, productCount, categoryCode, storeName, firebaseAnalytics, index)
                }

                "02" -> {
                    // Falls back to imageUrlApp only when imageUrl is the empty string.
                    val videoUrl = detail.imageUrl.ifEmpty { detail.imageUrlApp }

                    binding.ivVideo.loadImage(videoUrl)
                    binding.ivVideo.setOnSingleClickListener {
                        // The adapter position from bindItem is passed as index, so the plan rank
                        // is position + 1, while listPosition comes from the holder's own position
                        // field.
                        trackPlanClick(
                            categoryCode,
                            context,
                            detail,
                            this@DisplayVpHolderGs036,
                            storeName,
                            position,
                            firebaseAnalytics,
                            it
                        )
                    }
                }

                "05" -> {
                    // The whole llFullView row is the click target, not only the text.
                    binding.tvFullView.text = Utils.truncateTo15(detail.textCont)
                    binding.llFullView.setOnSingleClickListener {
                        openDetailView(
                            categoryCode,
                            context,
                            detail,
                            this@DisplayVpHolderGs036,
                            it
                        )
                    }
                }

                "06" -> {
                    // When brandInfo is null, the name and description receive null and the logo
                    // load is skipped.
                    binding.tvBrandName.text = detail.brandInfo?.mainNmKr
                    detail.brandInfo?.let {
                        binding.ivBrand.loadImage(it.logoDfltImgApp)
                    }
                    binding.tvBrandDesc.text = Utils.replaceBrWithBs(detail.brandInfo?.brandDesc)
                    binding.llBrand.setOnSingleClickListener {
                        openBrandDetail(categoryCode, context, detail, this@DisplayVpHolderGs036, it)
                    }

                    // Liked state is looked up only when brandInfo exists; otherwise the icon is
                    // cleared.
                    if (detail.brandInfo != null) {
                        Log.d("Gs036", "holder, brandLikeList: ${BrandLikeData.likedBrands}")
                        // A brand counts as liked when an entry in BrandLikeData.likedBrands has
                        // the same brandCd; no match leaves likeBrand null.
                        val likeBrand =
                            BrandLikeData.likedBrands.find { it.brandCd == detail.brandInfo!!.brandCd }
                        val brandNm = likeBrand?.brandName

                        Log.d("Gs036", "holder, likeBrand: $likeBrand, brandNm: $brandNm")

                        // Logged-out users always see the icon unselected, even if likedBrands
                        // holds a match.
                        if (Utils.isMemberLoggedIn(dataStoreViewModel)) {
                            binding.ivLike.isSelected = likeBrand != null
                        } else {
                            binding.ivLike.isSelected = false
                        }
                        // toggleBrandLike dereferences brandInfo with !!, and this listener is set
                        // only inside the non-null branch.
                        binding.ivLike.setOnClickListener {
                            toggleBrandLike(context, this@DisplayVpHolderGs036, binding, detail, it)
                        }
                    } else {
                        binding.ivLike.isSelected = false
                    }
                }
            }
        }
    }

    /**
     * No-op.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }

    companion object {

        /** 상품 클릭 처리 */
        fun trackProductClick(
            categoryCode: String?,
            holder: DisplayVpHolderGs036,
            productSummary: ProductSummary,
            storeName: String?,
            index: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            it: View
        ) {
            val categoryNm = Utils.getGnbPageType(categoryCode)
            // Navigation runs before the try block, so a failure in analytics still leaves the
            // detail page opened.
            Utils.startWebViewWithRef(holder.context, productSummary.prdDtlUrl, holder.cornerDesc, holder.cornerTag, holder.dataStoreViewModel, categoryNm, "", holder.cornerCode)

            try {
                Log.i("devuser01", "FirebaseAnalytics DisplayHolderGs036_2 storeName=$storeName")
                Log.i("devuser01", "FirebaseAnalytics DisplayHolderGs036_2 listPosition=${holder.position + 1}//prdNo=${productSummary.prdNo}")
                Log.i("devuser01", "FirebaseAnalytics DisplayHolderGs036_2 cornerTitle=${holder.cornerTitle}//cornerDesc=${holder.cornerDesc}")

                // An empty title is sent as null; a null title stays null.
                val nullableCornerTitle = if ("" == holder.cornerTitle) null else holder.cornerTitle
                val openWay = holder.context.getString(R.string.open_way)
                // With holder.position 2 and index 3, listPosition is 3 and rank is 4.
                val listPosition = holder.position + 1
                val rank = index + 1
                var prdNo = ""
                // prdNo stays "" if toString throws.
                try {
                    prdNo = productSummary.prdNo.toString()
                } catch (e: Exception) { e.printStackTrace() }
                val prdNm = productSummary.prdNm
                val btnTitle = holder.context.getString(R.string.btn_title)

                Utils.sendGA4LocalDBProductTagging(firebaseAnalytics, nullableCornerTitle, openWay, holder.cornerDesc, listPosition, rank, prdNo, prdNm, btnTitle, storeName, holder.context, holder.dataStoreViewModel, holder.mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
            } catch (e: Exception) {
                // Any exception from the tagging block is reported here and not rethrown to the
                // click handler.
                CrashReporter.reportException(e, "DisplayHolderGs036_2 FirebaseAnalytics Exception", e)
            }
        }

        /** 기획전 클릭 처리 */
        fun trackPlanClick(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            holder: DisplayVpHolderGs036,
            storeName: String?,
            index: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            view: View
        ) {
            val categoryNm = Utils.getGnbPageType(categoryCode)
            // Opens the plan link in connUrl, with the same corner fields as a product click.
            Utils.startWebViewWithRef(context, detail.connUrl, holder.cornerDesc, holder.cornerTag, holder.dataStoreViewModel, categoryNm, "", holder.cornerCode)

            try {
                Log.i("devuser01", "FirebaseAnalytics DisplayVpHolderGs036_1 storeName=$storeName")
                Log.i("devuser01", "FirebaseAnalytics DisplayVpHolderGs036_1 listPosition=${holder.position + 1}//planNo=${detail.planNo}")
                Log.i("devuser01", "FirebaseAnalytics DisplayVpHolderGs036_1 cornerTitle=${holder.cornerTitle}//cornerDesc=${holder.cornerDesc}")

                val nullableCornerTitle = if ("" == holder.cornerTitle) null else holder.cornerTitle
                val openWay = context.getString(R.string.open_way)
                val listPosition = holder.position + 1
                val rank = index + 1
                // A plan number of "0" and an empty display description are both sent as null.
                val planNo = if ("0" == detail.planNo) null else detail.planNo
                val dispDesc = if ("" == detail.dispDesc) null else detail.dispDesc
                val btnTitle = context.getString(R.string.btn_title)

                // Plan clicks are sent through the brand tagging call, with planNo and dispDesc in
                // the slots that product clicks use for prdNo and prdNm.
                Utils.sendGA4LocalDBBrandTagging(firebaseAnalytics, nullableCornerTitle, openWay, holder.cornerDesc, listPosition, rank, planNo, dispDesc, btnTitle, storeName, context, holder.dataStoreViewModel, holder.mainViewModel, BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayVpHolderGs036_1 FirebaseAnalytics Exception", e)
            }
        }

        /** 풀뷰 텍스트 클릭 → 상세 페이지 열기 */
        fun openDetailView(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            holder: DisplayVpHolderGs036,
            view: View
        ) {
            // Same navigation as the other handlers, with no analytics step.
            Utils.startWebViewWithRef(context, detail.connUrl, holder.cornerDesc, holder.cornerTag, holder.dataStoreViewModel, Utils.getGnbPageType(categoryCode), "", holder.cornerCode)
        }

        /** 브랜드 정보 클릭 → 상세 페이지 열기 */
        fun openBrandDetail(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            holder: DisplayVpHolderGs036,
            view: View
        ) {
            val categoryNm = Utils.getGnbPageType(categoryCode)
            // brandUrl is passed as null when brandInfo is null.
            Utils.startWebViewWithRef(context, detail.brandInfo?.brandUrl, holder.cornerDesc, holder.cornerTag, holder.dataStoreViewModel, categoryNm, "", holder.cornerCode)
        }

        /** 브랜드 좋아요 토글 클릭 → 관심 브랜드 추가/삭제 */
        fun toggleBrandLike(
            context: Context,
            holder: DisplayVpHolderGs036,
            binding: ProductGs036Binding,
            detail: DetailList,
            it: View
        ) {
            // The callback receives the login result; when it is false, nothing changes.
            Utils.checkMemberLogin(context, holder.dataStoreViewModel) { isLogin ->
                if (isLogin) {
                    // The icon is flipped first and its new state picks the call: unselected
                    // becomes selected and posts the favorite, selected becomes unselected and
                    // deletes it; BrandLikeData is not updated here.
                    binding.ivLike.isSelected = !binding.ivLike.isSelected
                    val favoriteBrandInfo = FavoriteBrandInfo("003", detail.brandInfo!!.brandCd, "001", "001")
                    if (binding.ivLike.isSelected) {
                        holder.mainViewModel.postFavoriteBrand(favoriteBrandInfo)
                    } else {
                        holder.mainViewModel.deleteFavoriteBrand(detail.brandInfo!!.brandCd, "001", "001")
                    }
                }
            }
        }

        /** 아이콘 클릭 → 찜하기 (Wish 추가) */
        fun addWish(
            productSummary: ProductSummary,
            holder: DisplayVpHolderGs036,
            view: View
        ) {
            val wishGs = Wish(productSummary.prdNo)
            // The wish carries only prdNo; the clicked view is not used.
            holder.mainViewModel.putWishesResponse(wishGs)
        }
    }
}
