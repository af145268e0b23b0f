/*
 * Renders one row of the best-products list as up to two product cards side by side, and sets the
 * row's margins and end-of-list padding. bindItem is the entry point. It stores the Context, turns
 * the adapter position and item count into row numbers by subtracting getItemOffset, and hands the
 * row's products to bindProducts. bindProducts fills each card and then calls applyLayoutPadding.
 * Offsets and side margins both read SingletonData.groupCategory.groupTitle, so they change when
 * it equals "전체". The holder is recycled, so each bind resets visibility, flags, listeners and
 * padding instead of relying on earlier state.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BestProductListModel
import com.ixrerex.boribori.databinding.ItemHolderBestItemDoubleBinding
import com.ixrerex.boribori.databinding.LayoutFlagBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener

/**
 * BestItemHolder
 *
 * 2열 레이아웃의 best 상품 목록을 렌더링하는 ViewHolder입니다.
 *
 * @param binding Item_HolderBestItemDouble 레이아웃의 ViewBinding 인스턴스
 * @param likeListener 좋아요 버튼 클릭 콜백
 * @param screenName 상품 상세 이동 시 함께 전달되는 화면 이름
 */
class BestItemHolder(private val binding: ItemHolderBestItemDoubleBinding,
                     private val likeListener: OnLikeClickListener,
                     private val screenName: String?) :
    BaseViewHolder<BestProductListModel>(binding) {

    /**
     * Keys for getItemOffset. Only SIZE_KEY is compared there, so any other string, POSITION_KEY
     * included, gets the position offset.
     */
    companion object {
        const val POSITION_KEY = "position"
        const val SIZE_KEY = "size"
    }

    /**
     * Assigned at the start of bindItem. bindProducts and addFlag both read it, so calling either
     * before the first bindItem throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * 위치/크기 오프셋을 계산합니다.
     *
     * 전체 카테고리 그룹일 경우 오프셋이 1 추가됩니다.
     * @param key "position" 또는 "size"
     * @return 보정된 오프셋값
     */
    fun getItemOffset(key: String): Int {
        // Base offsets that bindItem subtracts: 1 from the adapter position and 3 from the item
        // count, each raised by one in the "전체" group. Example: in that group
        // getItemOffset(SIZE_KEY) is 3 + 1 = 4 and getItemOffset(POSITION_KEY) is 1 + 1 = 2; in
        // other groups they are 3 and 1.
        val position: Int = 1
        val size: Int = 3
        var defaultOffset = if(SingletonData.groupCategory.groupTitle == "전체"){
            1
        }
        else
            0
        return defaultOffset + if (key == SIZE_KEY) size else position
    }

    /**
     * 상품 1개의 아이콘 flag 뷰를 동적으로 생성하여 부모 LinearLayout에 추가합니다.
     *
     * @param container 생성한 flag를 추가할 부모 LinearLayout
     * @param text flag 텍스트 (비어 있으면 추가하지 않음)
     * @param index 현재 flag의 순번 (0-based, 레이아웃 여백 계산에 사용)
     * @param totalCount 전체 flag 개수 (레이아웃 여백 계산에 사용)
     */
    fun addFlag(
        container: LinearLayout,
        text: String,
        index: Int,
        totalCount: Int
    ){
        // A fresh flag view is inflated with no parent on every call. It is attached only when the
        // text is not blank, so blank segments add nothing to the container.
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val flagBinding = LayoutFlagBinding.inflate(inflater)


        if (text.isNotBlank()) {
            // The exact text "보리에디션" switches to the dedicated tvFlagBoriEdition view and hides
            // tvFlag. Any other text goes into tvFlag. Each branch sets both visibilities because
            // the inflated layout holds both views.
            if(text == "보리에디션"){
                flagBinding.tvFlagBoriEdition.text =""
                flagBinding.tvFlagBoriEdition.visibility = View.VISIBLE
                flagBinding.tvFlag.visibility = View.GONE
            }else{
                flagBinding.tvFlag.text = text
                flagBinding.tvFlag.visibility = View.VISIBLE
                flagBinding.tvFlagBoriEdition.visibility = View.GONE
            }
            // Spacing depends on the flag's index and on totalCount, which is the size of the full
            // split list with blank segments included. This reads the lateinit context field.
            flagBinding.flFlag.layoutParams = Utils.createSpacedLayoutParams(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                totalCount,
                index,
                0F,
                2F
            )
            container.addView(flagBinding.root)
        }
    }

    /**
     * "@" 구분자로 연결된 iconNm 문자열을 파싱하여 flag 뷰를 container에 동적으로 생성합니다.
     * 기존에 추가된 flag 뷰는 모두 제거 후 재생성합니다.
     *
     * @param flagItems "@" 구분된 flag 텍스트 문자열 (예: "수입식품@보리에디션")
     * @param container flag 뷰를 추가할 부모 LinearLayout
     */
    fun bindFlags(
        flagItems: String?,
        container: LinearLayout
    ) {
        // split keeps empty segments. Null gives an empty list and hides the container. "" gives
        // one blank segment, so the container is shown with no flags. "a@@b" adds two flags, with
        // index 0 and 2 out of a count of 3.
        val numbers = flagItems?.split("@") ?: emptyList()
        container.visibility = if (numbers.isNotEmpty()) View.VISIBLE else View.GONE
        // Flags left from the previous product on a recycled view are cleared before the new ones
        // are added.
        container.removeAllViews()

        numbers.forEachIndexed { index, flagItem ->
            addFlag(container, flagItem, index, numbers.size)
        }
    }

    /**
     * 전체 카테고리 그룹 여부에 따라 좌우 여백을 다르게 적용하고,
     * 마지막 아이템에 하단 패딩을 추가하여 스크롤 끝 여백을 확보합니다.
     *
     * @param position 현재 아이템 위치 (오프셋 보정 후)
     * @param size 전체 아이템 개수 (오프셋 보정 후)
     */
    fun applyLayoutPadding(position: Int, size: Int){
        val clProductLayout = binding.clProductLayout
        val md = size
        // Side margin passed to createConstraintParams: 0 dp in the "전체" group and 20 dp
        // otherwise. The next-item value is fixed at 30 dp.
        val sLeftRightSide = if (SingletonData.groupCategory.groupTitle == "전체") {
            0F
        } else {
            20F
        }
        // itemNo is zero-based, so row position 1 becomes item 0. A row that bindItem clamped to 0
        // arrives here as -1.
        val params = Utils.createConstraintParams(
            context = clProductLayout.context,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            itemCount = md,
            itemNo = position - 1,
            itemNoDP = sLeftRightSide,
            itemNoNextDP = 30f
        )

        clProductLayout.layoutParams = params
        // Padding starts at 0 and is always applied. This clears the 80 dp a recycled view may
        // still carry from being the last row. Example: with size 6, position 6 gets 80 dp and
        // position 5 gets 0.
        var padding = 0
        if(position == md){
            padding = Utils.dpToPx(clProductLayout.context, 80F)
        }
        clProductLayout.setPadding(0, 0, 0, padding)
    }

    /**
     * 상품 데이터를 최대 2열(clProduct1, clProduct2)에 렌더링하고,
     * 좋아요 버튼과 상품 클릭 처리를 설정합니다.
     *
     * @param products 렌더링할 BestProductDTO 목록 (앞의 2개까지 렌더링)
     * @param position 이 아이템의 위치 (오프셋 보정 후)
     * @param size 전체 아이템 개수 (오프셋 보정 후)
     * @param isHotDeal 핫딜 여부 ("Y" = 핫딜, 그 외 = 일반 베스트)
     */
    @SuppressLint("SetTextI18n")
    fun bindProducts(
        products: List<BestProductDTO>,
        position: Int,
        size: Int,
        isHotDeal: String?,
    ) {
        // Only the first two products are drawn: index 0 into slot 1 and index 1 into slot 2.
        // Further entries fall into the empty else branch. Card visibility is decided after the
        // loop from products.size, so an empty list binds nothing and hides both cards.
        with(binding) {
            products.forEachIndexed { index, product ->
                when (index) {
                    0 -> {
                        // The review line and flag container are hidden first, so a recycled card
                        // never shows the previous product's values. Later steps turn them back on
                        // when the data allows.
                        tvReview1.visibility = View.GONE
                        llFlagContainer1.visibility = View.GONE
                        product.appPrdImgUrl?.let { ivProduct1.loadImage(it) }
                        tvBrandName1.text = product.brandNm


                        // The bracketed prefix is used only when decoWord is neither null nor
                        // empty; otherwise the plain prdNm is shown. Example: decoWord "A" and
                        // prdNm "B" give "[A] B".
                        val prdNm = "["+product.decoWord+"] "+product.prdNm
                        if(!product.decoWord.isNullOrEmpty()){
                            tvProductName1.text = prdNm
                        } else {
                            tvProductName1.text = product.prdNm

                        }
                        // The price is dcPrcApp formatted by formatWonLong and then passed to
                        // appendTilde with prdTypCd, falling back to prdType and then to an empty
                        // string.
                        tvPrice1.text = Utils.appendTilde(Utils.formatWonLong(product.dcPrcApp, false), product.prdTypCd ?: product.prdType ?: "")
                        val totRateInt = Utils.parseIntSafe(product.totRateApp)
                        // The discount percent shows only when parseIntSafe(totRateApp) gives a
                        // non-zero value and dcPrcApp is also non-zero.
                        if (totRateInt != 0 && product.dcPrcApp != 0L) {
                            TextPrefixBinder.bindPrefixedText(Utils.parseIntSafe(totRateInt.toString()), "%", binding.tvPercent1)
                            binding.tvPercent1.visibility = View.VISIBLE
                        } else {
                            binding.tvPercent1.visibility = View.GONE
                        }

                        var showHotRisingTag = false
                        // The hot-rising tag needs iconGroup to contain the R.string.hot_rising
                        // text. A null iconGroup makes the check not true, so the tag stays
                        // hidden.
                        if (product.iconGroup?.contains(context.getString(R.string.hot_rising)) == true) {
                            showHotRisingTag = true
                        }
                        tvHotRising1.visibility = if(showHotRisingTag) View.VISIBLE else View.GONE

                        // A position of 1000 shows the MD product label instead of a rank number.
                        if (product.position == 1000) {
                            tvRanking1.visibility = View.GONE
                            tvMdProduct1.visibility = View.VISIBLE
                        } else {
                            tvRanking1.text = product.position.toString()
                            // The colour depends on the row position passed into bindProducts, not
                            // on product.position. Rows 6 and later get best_inactive; earlier
                            // rows get best_active.
                            val color = if(position >= 6) ContextCompat.getColor(tvRanking1.context, R.color.best_inactive) else ContextCompat.getColor(tvRanking1.context, R.color.best_active)
                            tvRanking1.setBackgroundColor(color)
                            // Setting min and max width together pins the badge width: 26 dp when
                            // the rank text has three or more characters, 20 dp otherwise.
                            // Example: rank 100 gives 26 dp and rank 99 gives 20 dp.
                            val width = if(tvRanking1.text.length>=3) Utils.dpToPx(tvRanking1.context, 26F) else Utils.dpToPx(tvRanking1.context, 20F)
                            tvRanking1.maxWidth = width
                            tvRanking1.minWidth = width
                            tvRanking1.visibility = View.VISIBLE
                            tvMdProduct1.visibility = View.GONE
                        }
                        // String.toInt on reviewQty throws NumberFormatException for text that is
                        // not an integer. The catch then hides the review views and records the
                        // exception in Crashlytics, so the bind does not fail.
                        try {
                            //리뷰가 0이상일때
                            var isReviewCount = product.reviewQty?.isNotEmpty() == true && product.reviewQty!!.toInt()> 0
                            val hasValidData = product.reviewStar?.isNotEmpty() == true&&product.reviewStar != "0"&&product.reviewStar != "0.0" && isReviewCount
                            // A hot-deal row hides reviews whatever the data holds. Otherwise
                            // reviews show only when the star is not empty, "0" or "0.0" and the
                            // count is above 0. The text is the star followed by the count,
                            // formatted by formatWonLong, in parentheses.
                            if(isHotDeal=="Y") {
                                llProductInfo1.visibility = View.GONE
                                tvReview1.visibility = View.GONE
                            }
                            else if(hasValidData)
                            {
                                llProductInfo1.visibility = View.VISIBLE
                                tvReview1.visibility = View.VISIBLE
                                val reviewStar = product.reviewStar
                                val reviewCount = Utils.formatWonLong(product.reviewQty?.toLong() ?: 0L, false)
                                tvReview1.text = "$reviewStar ($reviewCount)"
                            } else {
                                llProductInfo1.visibility = View.GONE
                                tvReview1.visibility = View.GONE
                            }
                        } catch(e: Exception) {
                            llProductInfo1.visibility = View.GONE
                            tvReview1.visibility = View.GONE
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().log("BestItemHolder review1 exception")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        val flags = product.icnNm
                        bindFlags(flags, llFlagContainer1)

                        // The listener is replaced on every bind, so a tap always reports the
                        // current product's prdNo converted to Int.
                        ivLike1.setOnClickListener {
                            likeListener.onLikeClick(product.prdNo.toInt())
                        }

                        // The shipping count is shown only for hot-deal rows. A null shippingCount
                        // counts as 0. Values 0 to 10 show the shipping_count_few text, and
                        // anything else, negatives included, fills shipping_count_format through
                        // formatWon. Example: 10 shows the few text and 11 shows the formatted
                        // count.
                        tvShippingCount1.visibility = if(isHotDeal=="Y") View.VISIBLE else View.GONE
                        if(isHotDeal=="Y") {
                            val shippingCount = product.shippingCount ?: 0
                            if(shippingCount in 0..10) {
                                tvShippingCount1.text = tvShippingCount1.context.resources.getString(R.string.shipping_count_few)
                            } else {
                                tvShippingCount1.text = tvShippingCount1.context.resources.getString(R.string.shipping_count_format).format(Utils.formatWon(shippingCount, false))
                            }
                        }

                        // Opens the product detail URL with the reference values "best" and "deal"
                        // for hot-deal rows, or "category" otherwise, together with the holder's
                        // screenName.
                        clProduct1.setOnSingleClickListener{
                            Utils.startWebActivityWithRef(context, product.appPrdDtlUrl, "", "", "best", if(isHotDeal == "Y") "deal" else "category", screenName)
                        }
                    }

                    1 -> {
                        // Slot 2 repeats slot 1's steps with the second set of views, including
                        // the reset of reviews and flags on a recycled card.
                        tvReview2.visibility = View.GONE
                        llFlagContainer2.visibility = View.GONE
                        product.appPrdImgUrl?.let { ivProduct2.loadImage(it) }
                        tvBrandName2.text = product.brandNm

                        val prdNm2 = "["+product.decoWord+"] "+product.prdNm
                        if(!product.decoWord.isNullOrEmpty()){
                            tvProductName2.text = prdNm2
                        } else {
                            tvProductName2.text = product.prdNm

                        }
                        tvPrice2.text = Utils.appendTilde(Utils.formatWonLong(product.dcPrcApp, false), product.prdTypCd ?: product.prdType ?: "")
                        val totRateInt2 = Utils.parseIntSafe(product.totRateApp)
                        if (totRateInt2 != 0 && product.dcPrcApp != 0L) {
                            TextPrefixBinder.bindPrefixedText(Utils.parseIntSafe(totRateInt2.toString()), "%", tvPercent2)
                            tvPercent2.visibility = View.VISIBLE
                        } else {
                            tvPercent2.visibility = View.GONE
                        }

                        var showHotRisingTag = false
                        if (product.iconGroup?.contains(context.getString(R.string.hot_rising)) == true) {
                            showHotRisingTag = true
                        }
                        tvHotRising2.visibility = if(showHotRisingTag) View.VISIBLE else View.GONE

                        if (product.position == 1000) {
                            tvRanking2.visibility = View.GONE
                            tvMdProduct2.visibility = View.VISIBLE
                        } else {
                            tvRanking2.text = product.position.toString()
                            val color = if(position >= 6) ContextCompat.getColor(tvRanking2.context, R.color.best_inactive) else ContextCompat.getColor(tvRanking2.context, R.color.best_active)
                            tvRanking2.setBackgroundColor(color)
                            val width = if(tvRanking2.text.length>=3) Utils.dpToPx(tvRanking2.context, 26F) else Utils.dpToPx(tvRanking2.context, 20F)
                            tvRanking2.maxWidth = width
                            tvRanking2.minWidth = width
                            tvRanking2.visibility = View.VISIBLE
                            tvMdProduct2.visibility = View.GONE
                        }
                        // Same parse guard as slot 1. Failures are logged with a review2 message,
                        // so crashes from the two slots can be told apart.
                        try {
                            //리뷰가 0이상일때
                            var isReviewCount2 = product.reviewQty?.isNotEmpty() == true && product.reviewQty!!.toInt()> 0
                            val hasValidData = product.reviewStar?.isNotEmpty() == true&&product.reviewStar != "0" &&product.reviewStar != "0.0" && isReviewCount2
                            if(isHotDeal=="Y") {
                                llProductInfo2.visibility = View.GONE
                                tvReview2.visibility = View.GONE
                            }
                            else if(hasValidData) {
                                llProductInfo2.visibility = View.VISIBLE
                                tvReview2.visibility = View.VISIBLE
                                val reviewStar = product.reviewStar
                                val reviewCount = Utils.formatWonLong(product.reviewQty?.toLong() ?: 0L, false)
                                tvReview2.text = "$reviewStar ($reviewCount)"
                            } else {
                                llProductInfo2.visibility = View.GONE
                                tvReview2.visibility = View.GONE
                            }
                        }
                        catch(e: Exception) {
                            llProductInfo2.visibility = View.GONE
                            tvReview2.visibility = View.GONE
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().log("BestItemHolder review2 exception")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        val flags = product.icnNm
                        bindFlags(flags, llFlagContainer2)

                        ivLike2.setOnClickListener {
                            likeListener.onLikeClick(product.prdNo.toInt())
                        }

                        tvShippingCount2.visibility = if(isHotDeal=="Y") View.VISIBLE else View.GONE
                        if(isHotDeal=="Y") {
                            val shippingCount = product.shippingCount ?: 0
                            if(shippingCount in 0..10) {
                                tvShippingCount2.text = tvShippingCount2.context.resources.getString(R.string.shipping_count_few)
                            } else {
                                tvShippingCount2.text = tvShippingCount2.context.resources.getString(R.string.shipping_count_format).format(Utils.formatWon(shippingCount, false))
                            }
                        }

                        clProduct2.setOnSingleClickListener{
                            Utils.startWebActivityWithRef(context, product.appPrdDtlUrl, "", "", "best", if(isHotDeal == "Y") "deal" else "category", screenName)
                        }

                    }

                    else -> {}
                }

            }

            // Runs after both slots, so margins and last-row padding follow the row numbers even
            // when the product list is empty.
            applyLayoutPadding(position, size)

            val productListSize = products.size
            clProduct1.visibility = if (productListSize > 0) View.VISIBLE else View.GONE
            // With one product, slot 2 is INVISIBLE rather than GONE, so it still takes its layout
            // space next to card 1. With no products, both cards are GONE.
            clProduct2.visibility = when {
                productListSize > 1 -> View.VISIBLE
                productListSize == 1 -> View.INVISIBLE
                else -> View.GONE
            }

        }
    }

    /**
     * No highlight styling is applied to this row.
     */
    override fun setHighlighted(highlighted: Boolean) {

    }

    override fun bindItem(
        context: Context,
        items: List<BestProductListModel>,
        item: BestProductListModel,
        position: Int,
        size: Int,
        innerPosition1: String?,
        innerPosition2: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Turns the adapter position into a row number by subtracting getItemOffset(POSITION_KEY).
        // Example: adapter position 5 becomes 3 in the "전체" group and 4 in other groups.
        val position2 = position - getItemOffset(POSITION_KEY)

        // The row count uses items.size rather than the size parameter and is clamped at 0.
        // Example: 10 items in the "전체" group give 10 - 4 = 6, and 2 items in another group give 0
        // instead of -1.
        val size2 = if(items.size-getItemOffset(SIZE_KEY)>=0){
            items.size-getItemOffset(SIZE_KEY)
        }
        else 0

        item.let { data ->
            val products = data.bestProductDTOList
            val isRanking = data.isHotDeal

            // Row numbers below 1 are passed as 0. isHotDeal is forwarded unchanged as the string
            // that bindProducts compares with "Y".
            bindProducts(products, if(position2<1) 0 else position2, size2, isRanking)
        }
    }

    /**
     * 상품 좋아요 버튼 클릭 이벤트를 전달하는 인터페이스
     */
    interface OnLikeClickListener {
        /**
         * @param productNo 좋아요를 누른 상품 번호
         */
        fun onLikeClick(productNo: Int)
    }
}
