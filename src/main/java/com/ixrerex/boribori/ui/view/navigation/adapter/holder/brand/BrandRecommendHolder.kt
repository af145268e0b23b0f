/*
 * Builds a recommended-brand section inside a list: a row of brand logos from SingletonData.brands
 * and, below it, a ranked row of products for the brand at SingletonData.selectedIndex. bindItem
 * merges products from the bound model into the selected brand's list and appends a trailing
 * "more" entry. It then builds the brand views once, and on every bind re-applies selection,
 * products and like state. Brand taps either rebuild the product row from products already held or
 * ask OnBrandClickListener to fetch them. Like taps are only forwarded, and hearts are redrawn
 * from BrandLikeData on the next bind.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.RecommendBrandListModel
import com.ixrerex.boribori.data.model.Source
import com.ixrerex.boribori.databinding.ItemHolderBrandRecommendBinding
import com.ixrerex.boribori.databinding.ProductBrandRecommendBrandBinding
import com.ixrerex.boribori.databinding.ProductBrandRecommendProductBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener

class BrandRecommendHolder(
    private val binding: ItemHolderBrandRecommendBinding,
    private val brandList: List<BrandItem>,
    private val brandClickListener: OnBrandClickListener,
    private val likeClickListener: OnRecommendBrandLikeClickListener,
) : BaseViewHolder<RecommendBrandListModel>(binding) {

	/**
	 * Holds one binding per brand in the order they were added, so index i here matches index i in
	 * SingletonData.brands; bindItem relies on that when it re-applies selection and like state by
	 * index.
	 */
	private val brandBindings = mutableListOf<ProductBrandRecommendBrandBinding>()

	/**
	 * Inflates one brand chip for brands[i], styles it by comparing i with
	 * SingletonData.selectedIndex, and attaches it to llBrand; i is also the value a tap writes
	 * back into SingletonData.selectedIndex.
	 */
	private fun addBrandView(context: Context, brands: List<BrandItem>, item: BrandItem, i: Int) {
		val v = ProductBrandRecommendBrandBinding.inflate(
			itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		)
		v.apply {
			tvBrandName.text = item.mainNmKr
			tvLikeCount.text = item.brandLikeCnt.toString()

			if (SingletonData.selectedIndex == i) {
				updateBrandSelection(item, this, true)
			} else {
				updateBrandSelection(item, this, false)
			}
			// Each logo is an 80dp square whose layout params come from createSpacedLayoutParams,
			// given the brand count and this index.
			ivBrand.layoutParams =
				Utils.createSpacedLayoutParams(
					context,
					Utils.dpToPx(context, 80f),
					Utils.dpToPx(context, 80f),
					brands.size,
					i,
					20f,
					12f
				)
		} //binding end

		// An empty logo URL falls back to the bundled placeholder instead of attempting a load.
		if (item.logoDfltImgApp.isNotEmpty()) {
			v.ivBrand.loadImage(item.logoDfltImgApp)
		} else {
			v.ivBrand.setImageResource(R.drawable.brand_logo_placeholder)
		}

		if (i == SingletonData.selectedIndex) {
			v.ivBrand.isSelected = true
		}

		// The tapped index is stored first, so the listener and any later bind see the new
		// selection.
		v.clBrandLayout.setOnClickListener {
			SingletonData.selectedIndex = i

			// With no products held yet, the listener is asked to fetch them (true) and the
			// product row is left until a later bind fills it; otherwise the row is rebuilt here
			// from the held list and the listener gets false.
			if (SingletonData.brands[SingletonData.selectedIndex].brandPrdList.isEmpty()) {
				brandClickListener.onBrandClick(item, i, true)
			} else {
				binding.llProduct.removeAllViews()
				if (!SingletonData.brands[SingletonData.selectedIndex].brandPrdList.isEmpty()) {
					SingletonData.brands[SingletonData.selectedIndex].brandPrdList.forEachIndexed { index, source ->
						addProductView(context, source, index)
					}
				}

				brandClickListener.onBrandClick(item, i, false)
			}
		}

		// Sends the opposite of the heart's current selected state as the requested like value;
		// the heart is not toggled here, so it changes only when bindItem redraws it from
		// BrandLikeData.
		v.ivLike.setOnClickListener {
			likeClickListener.onLikeClick(item, !v.ivLike.isSelected)
		}
		brandBindings.add(v)
		binding.llBrand.addView(v.root)
	}

	/**
	 * Inflates one product card for position index of the selected brand's list and appends it to
	 * llProduct; a source flagged isMore shows only the "more" link instead of the card.
	 */
	@SuppressLint("SetTextI18n")
	private fun addProductView(context: Context, source: Source, index: Int) {
		val v = ProductBrandRecommendProductBinding.inflate(
			itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		)

		v.apply {
			// Image and dim overlay get identical 140dp params so the overlay sits exactly over
			// the image.
			ivProduct.layoutParams =
				Utils.createSpacedLayoutParams(
					context,
					Utils.dpToPx(context, 140f),
					Utils.dpToPx(context, 140f),
					SingletonData.brands[SingletonData.selectedIndex].brandPrdList.size,
					index,
					20f,
					6f
				)

			// A null image URL leaves the image view without a load.
			source.appPrdImgUrl?.let { ivProduct.loadImage(it) }

			ivProductDim.layoutParams =
				Utils.createSpacedLayoutParams(
					context,
					Utils.dpToPx(context, 140f),
					Utils.dpToPx(context, 140f),
					SingletonData.brands[SingletonData.selectedIndex].brandPrdList.size,
					index,
					20f,
					6f
				)

			tvBrand.text = source.brandNm
			tvProductName.text = source.prdNm
			// Rank is 1-based: the product at index 0 shows "1".
			tvRanking.text = "${index + 1}"

			val formattedPrice = Utils.formatWonLong(source.dcPrcApp, false)
			// The type code passed to appendTilde is prdTypCd, then prdType, then an empty string
			// when both are null.
			val priceText = Utils.appendTilde(formattedPrice, source.prdTypCd ?: source.prdType.orEmpty())
			tvPrice.text = priceText

			// Discount rate
			val discountRate = Utils.parseIntSafe(source.totRateApp)
			// A zero rate hides the badge; otherwise a rate of 15 shows as "15%".
			if (discountRate == 0) {
				tvPercent.visibility = View.GONE
			} else {
				tvPercent.visibility = View.VISIBLE
				tvPercent.text = "$discountRate%"
			}

			// Review rating + total count formatted as rating (review count)
			//  비기본/0 아닐 때만 표시
			try {
				// reviewQty must parse as an Int above zero; a non-numeric value throws
				// NumberFormatException, which the catch below turns into a hidden review.
				val hasReviewCount = !source.reviewQty.isNullOrEmpty() && source.reviewQty!!.toInt() > 0
				// 별점 유무도 동일한 조건
				val ratingText = source.reviewStar
				// Both a rating other than "0" or "0.0" and a positive count are required; for
				// star "4.5" and count "120" the text is "4.5 (" plus the formatted count and ")".
				val hasReviewText = !ratingText.isNullOrEmpty() && ratingText != "0" && ratingText != "0.0"
				//  둘 다 충족해야 리뷰 노출
				if (hasReviewText && hasReviewCount) {
					tvReview.visibility = View.VISIBLE
					val formattedReviewCountStr = Utils.formatWonLong(source.reviewQty?.toLong() ?: 0, false)
					tvReview.text = "${source.reviewStar} ($formattedReviewCountStr)"
				} else {
					tvReview.visibility = View.GONE
				}
			} catch (e: Exception) {
				// Any failure while building the review line is logged to Crashlytics and only
				// hides the review, so the rest of the card still renders.
				e.printStackTrace()
				FirebaseCrashlytics.getInstance().log("LNB BrandRecommendHolder review exception")
				FirebaseCrashlytics.getInstance().recordException(e)
				tvReview.visibility = View.GONE
			}
		}

		binding.llProduct.addView(v.root)

		// The isMore source is the entry bindItem appends after a brand's products.
		if (source.isMore) {
			v.llBrandMore.visibility = View.VISIBLE
			v.clBrandProduct.visibility = View.GONE
		} else {
			v.llBrandMore.visibility = View.GONE
			v.clBrandProduct.visibility = View.VISIBLE
		}

		// The "more" link opens the brand URL carried by that entry, while a normal card opens the
		// product detail URL.
		v.llBrandMore.setOnSingleClickListener {
			Utils.startWebActivity(
				context,
				source.appBrandUrl,
				"",
				"",
				BoriApplication.getInstance().environment
			)
		}

		v.clBrandProduct.setOnSingleClickListener {
			Utils.startWebActivity(
				context,
				source.appPrdDtlUrl,
				"",
				"",
				BoriApplication.getInstance().environment
			)
		}
	}

	/**
	 * Set at the start of every bindItem; updateBrandSelection reads it, so calling that before
	 * the first bind throws an uninitialized-property exception.
	 */
	private lateinit var context: Context

	override fun bindItem(
		context: Context,
		list: List<RecommendBrandListModel>,
		item: RecommendBrandListModel,
		position: Int,
		section: Int,
		type: String?,
		searchTerm: String?,
		firebaseAnalytics: FirebaseAnalytics?
	) {
		this.context = context

		try {
			binding.includeHeader.tvTitle.text = context.resources.getString(R.string.brand_recommend_title)

			// Model products are merged only when the first one's brandCd matches the selected
			// brand in brandList and that brand holds none yet, so a repeat bind with the same
			// data does not add them twice.
			if (item.brandPrdModel.brandPrdList?.isNotEmpty() == true) {
				if (brandList[SingletonData.selectedIndex].brandCd == item.brandPrdModel.brandPrdList!![0].brandCd) {
					if (brandList[SingletonData.selectedIndex].brandPrdList.isEmpty()) {
						for (brandPrd in item.brandPrdModel.brandPrdList!!) {
							brandList[SingletonData.selectedIndex].brandPrdList.add(brandPrd)
						}

						// Trailing "more" entry linking to the selected brand
						val item = Source()
						// Appended after the copied products so the row ends with a link to the
						// selected brand's page; its code and URL come from SingletonData.brands.
						item.isMore = true
						item.brandCd = SingletonData.brands[SingletonData.selectedIndex].brandCd
						item.appBrandUrl = SingletonData.brands[SingletonData.selectedIndex].brandUrl
						brandList[SingletonData.selectedIndex].brandPrdList.add(
							brandList[SingletonData.selectedIndex].brandPrdList.size,
							item
						)
					}
				}
			}

			// With fewer than three brands the whole section is hidden and no views are built.
			if (SingletonData.brands.size < 3) {
				binding.clLayout.visibility = View.GONE
			} else {

				// Brand chips are inflated only while llBrand is empty; later binds reuse them
				// through brandBindings.
				if (binding.llBrand.childCount <= 0) {
					SingletonData.brands.forEachIndexed { index, brandItem ->
						addBrandView(
							context,
							SingletonData.brands,
							brandItem,
							index
						)
					}
				}

				// Selection is reapplied on every bind because SingletonData.selectedIndex can
				// change outside this holder.
				if (brandBindings.isNotEmpty()) {
					SingletonData.brands.forEachIndexed { index, brandItem ->
						if (SingletonData.selectedIndex == index) {
							updateBrandSelection(SingletonData.brands[index], brandBindings[index], true)
						} else {
							updateBrandSelection(SingletonData.brands[index], brandBindings[index], false)
						}
					}
					// Rebuilds llProduct from the selected brand's products; when that list is
					// empty the loop body never runs and the previous product views stay.
					SingletonData.brands[SingletonData.selectedIndex].brandPrdList.forEachIndexed { index, source ->
						binding.llProduct.removeAllViews()
						if (!SingletonData.brands[SingletonData.selectedIndex].brandPrdList.isEmpty()) {
							SingletonData.brands[SingletonData.selectedIndex].brandPrdList.forEachIndexed { index, source ->
								addProductView(context, source, index)
							}
						}
					}
				}

				val likeTrueList = mutableListOf<Int>()
				val likeFalseList = mutableListOf<Int>()
				if (SingletonData.brands.isNotEmpty()) {
					// A brand's index goes to likeTrueList on the first matching brandCd in
					// likedBrands, or to likeFalseList once the last liked entry is checked
					// without a match; with liked codes [A, C] and brands [A, B], index 0 is true
					// and index 1 false.
					for (i in 0 until SingletonData.brands.size) {
						for (j in 0 until BrandLikeData.likedBrands.size) {
							if (BrandLikeData.likedBrands[j].brandCd == SingletonData.brands[i].brandCd) {
								// Add Like True
								likeTrueList.add(i)
								break
							} else {
								// Add Like False
								if (j == BrandLikeData.likedBrands.size - 1) {
									likeFalseList.add(i)
								}
							}
						}
					}
				}

				// When nothing is liked the inner loop above never runs, so both lists stay empty
				// and every heart is cleared here instead.
				if (BrandLikeData.likedBrands.size > 0) {
					// Like True Setting.
					likeTrueList.forEach {
						// Indices with no built chip are skipped.
						if (it <= brandBindings.size - 1) {
							brandBindings[it].ivLike.isSelected = true
						}
					}
					// Like False Setting.
					likeFalseList.forEach {
						if (it <= brandBindings.size - 1) {
							brandBindings[it].ivLike.isSelected = false
						}
					}
				} else {
					// Like All False Setting.
					brandBindings.forEach {
						it.ivLike.isSelected = false
					}
				}
			}
		} catch (e: Exception) {
			// Any exception during binding, including a selectedIndex outside the lists, hides the
			// whole section rather than leaving it partly drawn.
			e.printStackTrace()
			binding.clLayout.visibility = View.GONE
		}
	}

	/**
	 * Sets the selected look of one brand chip: logo and ring selected state, emphasis or default
	 * font, and the underline view.
	 */
	private fun updateBrandSelection(item: BrandItem, holder: ProductBrandRecommendBrandBinding, isSelected: Boolean) {
		holder.ivBrand.isSelected = isSelected
		holder.viewBorderCircle.isSelected = isSelected
		holder.tvBrandName.typeface =
			if (isSelected) ResourcesCompat.getFont(
				context,
				R.font.font_emphasis
			) else ResourcesCompat.getFont(
				context,
				R.font.font_default
			)
		if (isSelected) {
			holder.viewLine.visibility = View.VISIBLE
		} else {
			holder.viewLine.visibility = View.GONE
		}
	}

	override fun setHighlighted(isVisible: Boolean) {}

	/**
	 * isFetchProducts is true when the tapped brand holds no products and they must be loaded,
	 * false when the holder has already shown them.
	 */
	interface OnBrandClickListener {
		fun onBrandClick(
			brandItem: BrandItem,
			position: Int,
			isFetchProducts: Boolean
		)
	}

	interface OnRecommendBrandLikeClickListener {
		fun onLikeClick(brandItem: BrandItem, isLike: Boolean)
	}
}
