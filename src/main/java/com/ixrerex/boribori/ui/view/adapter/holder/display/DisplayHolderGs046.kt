/*
 * Binds one product card from a corner. The product is chosen by item.detailPosition within the
 * details of the first content entry, so several items of one corner can share a single detail
 * list. The card shows the header only for position 0. It also shows the brand, the name, the
 * price with an optional percentage, a purchase count text, a thumbnail and up to three detail
 * images. A like button sends a wish request, and a click on the card opens the product page and
 * then logs a GA4 promotion event.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs046Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * 전시코너 - 단일 상품
 *
 * @property binding (ItemHolderGs046Binding): 화면에 바인딩할 뷰 인스턴스
 * @property mainViewModel (MainViewModel): MainViewModel
 * @property dataStoreViewModel (DataStoreViewModel?): DataStoreViewModel
 * @property tag (String?): 사용중인 화면 탭
 */
class DisplayHolderGs046(
	private val binding: ItemHolderGs046Binding,
	private val mainViewModel: MainViewModel,
	private val dataStoreViewModel: DataStoreViewModel?,
	private val tag: String?
) :
	BaseViewHolder<CornerListModel>(binding) {
	
	private var context: Context? = null
	
	@SuppressLint("SetTextI18n")
	override fun bindItem(
		context: Context,
		items: List<CornerListModel>,
		item: CornerListModel,
		position: Int,
		count: Int,
		categoryCode: String?,
		eventName: String?,
		firebaseAnalytics: FirebaseAnalytics?
	) {
		this.context = context
		
		// Requires at least one content entry and a detailPosition within detailList; otherwise
		// this indexing throws IndexOutOfBoundsException.
		val detailList = CornerItemGetter.getCornerItem(item, 0).cornerContentList[0].detailList
		val productSummary = detailList[item.detailPosition].productSummary
		
		if (item.detailPosition == 0) {
			Utils.bindHeaderTitle(context, item.cornerList.cornerTitle, binding.incHeader, item.cornerList.dispCornerDesc, false, tag) // 상단 제목 설정
			
			// 중첩 아이템에서 헤더 타이틀은 하나의 영역만 표시
			binding.incHeader.clHeader.visibility = View.VISIBLE
		} else {
			// GONE is set explicitly because views are recycled: a view that once showed position
			// 0 would otherwise keep its header visible.
			binding.incHeader.clHeader.visibility = View.GONE
		}
		
		binding.tvBrandName.text = productSummary.brandNm // 브랜드명

		binding.tvProductName.text = productSummary.prdNm // 상품명

        // The value returned here is what is shown as the percentage below.
        val rawPrice = SummaryTextBinder.bindSummaryText(
            productSummary, Utils, Utils.formatWon(productSummary.selPrc, false), binding.tvProductPrice
        )

        // The percentage appears only when both the returned value and selPrc are nonzero.
        // Visibility is set in both branches so that a recycled view does not keep an earlier
        // state.
        if (rawPrice != 0 && productSummary.selPrc != 0) {
            TextPrefixBinder.bindPrefixedText(rawPrice, "%", binding.tvProductPercent)
            binding.tvProductPercent.visibility = View.VISIBLE
        } else {
            binding.tvProductPercent.visibility = View.GONE
        }

		// A null totSelQty counts as 0. Values from 0 to 10 show the "few" text, while 11 is
		// formatted through formatWon into the count format. Negative values also take the format
		// branch.
		val tmpCount = productSummary.totSelQty ?: 0 // 전체 판매 개수
		binding.tvPurchaseCount.text = if (tmpCount in 0..10) {
            context.resources.getString(AppResources.string.purchase_count_few)
		} else {
            val following = context.resources.getString(AppResources.string.purchase_count_format)
            java.lang.String.format(
                following,
                Utils.formatWon(tmpCount, false)
            )
		}
		
		// 상품 썸네일 이미지
		binding.ivGs0461.loadImage(productSummary.basicExtUrl)
		
		// 디테일 이미지 노출(최대 3개)
		binding.ivGs0462.setImageDrawable(null)
		binding.ivGs0463.setImageDrawable(null)
		binding.ivGs0464.setImageDrawable(null)
		// The three views were cleared just above, so a null or short image list cannot leave
		// images from another product on a recycled view.
		detailList[item.detailPosition].dealPrdImgList.let { imageList ->
			if (!imageList.isNullOrEmpty()) {
				// Only the first three images are loaded; extra images are ignored, and with
				// fewer, the remaining image views stay empty.
				imageList.forEachIndexed { index, image ->
					when (index) {
						0 -> {
							binding.ivGs0462.loadImage(image.imageUrl)
						}
						
						1 -> {
							binding.ivGs0463.loadImage(image.imageUrl)
						}
						
						2 -> {
							binding.ivGs0464.loadImage(image.imageUrl)
						}
					}
				}
			}
		}
		
		// 좋아요 버튼 설정
		binding.ivLike.setOnClickListener { view ->
            val wishBody = Wish(detailList[item.detailPosition].prdNo.toInt())
            // The listener reads detailList at click time using this bind's detailPosition, and
            // each bind replaces the listener set by the previous item.
            mainViewModel.putWishesResponse(wishBody)
		}
		
		binding.clGs046Container.setOnSingleClickListener { view ->
			val screenName = item.cornerList.dispCornerNm
			val moduleName = item.cornerList.cornerTitle
			val viewEventName: String =
				Utils.getGnbPageType(categoryCode)
			Utils.startWebViewWithRef(
				context, productSummary.prdDtlUrl, moduleName, screenName, dataStoreViewModel, viewEventName, "", tag
			) // 웹뷰 화면 이동
			
			try {
				// An empty title becomes a null promotionId instead of an empty one.
				val promotionId = item.cornerList.cornerTitle?.takeIf { it.isNotEmpty() }
				val promotionName = context.getString(AppResources.string.promotion_name)
				// The slot number is one-based, so position 0 is reported as slot 1.
				val creativeSlot = position + 1
				// If converting prdNo to text throws, the item id is sent as an empty string.
				val itemIdValue = try {
					productSummary.prdNo.toString()
				} catch (e: Exception) {
					e.printStackTrace()
					""
				}
				val itemName = productSummary.prdNm
				val location = context.getString(AppResources.string.promotion_location)

				Utils.sendGA4LocalDBProductTagging(
					firebaseAnalytics,
					promotionId,
					promotionName,
					moduleName,
					creativeSlot,
					1,
					itemIdValue,
					itemName,
					location,
					eventName,
					context,
					dataStoreViewModel,
					mainViewModel,
					BoriApplication.instance.linkKey,
					BoriApplication.instance.environment
				) // 파이어베이스 사용자 클릭 이벤트
			} catch (e: Exception) {
				// Only failures inside the analytics block are caught here; the web view call runs
				// before the try block and is not covered by it.
				CrashReporter.reportException(e, "DisplayHolderGs046 FirebaseAnalytics Exception", e) // 예외 처리
			}
		}
	}
	
	/**
	 * Does nothing, so highlight changes do not affect this card.
	 */
	override fun setHighlighted(highlighted: Boolean) {
	}
}
