/*
 * Binds one grid row that shows two products side by side: column 1 from source1 and column 2 from
 * source2. For each column it fills the image, names, price, discount, delivery fee, setup-fee
 * marker, review line and flag chips. bindItem stores the context and then calls bindProducts,
 * which runs the same fixed sequence of steps for each column. Later steps read visibilities set
 * by earlier ones to pick top margins, so the order delivery fee, setup fee, review, flags must be
 * kept. Clicks go to private handlers that open the product page, forward a like, or show a
 * setup-fee tooltip in a Compose Popup.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Source
import com.ixrerex.boribori.databinding.ItemHolderFilterItemBinding
import com.ixrerex.boribori.databinding.ItemSetupFeeInfoBinding
import com.ixrerex.boribori.databinding.LayoutFlagBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel.ProductFilterModel
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.invisible
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * binding is the two-column row layout; dataStoreViewModel and referrer are read only by the
 * product-click handlers, and onLikeClickListener receives every like click from either column.
 */
class DisplayHolderFilterItem (private val binding: ItemHolderFilterItemBinding, val mainViewModel: MainViewModel, val dataStoreViewModel: DataStoreViewModel, val referrer: String?, var onLikeClickListener: ClickInterface.OnLikeClickListener) : BaseViewHolder<ProductFilterModel>(binding) {

    /**
     * Assigned on each bindItem call and read by addFlag, the flag-margin code, the tooltip offset
     * and the product clicks, so binding through bindProducts on a fresh holder without bindItem
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Unwraps the Source of each half of the filter model; source2 may be null when the row has
     * only one product, and division is passed on as bindProducts' category argument.
     */
    override fun bindItem(context: Context, list: List<ProductFilterModel>, item: ProductFilterModel, brandIndex: Int, index: Int, brandCode: String?, division: String?, firebaseAnalytics: FirebaseAnalytics?) {
        this.context = context
        bindProducts(item.source1.source, item.source2?.source, firebaseAnalytics, brandCode, division, brandIndex)
    }

    /**
     * The Popup exists only while state.value is true; its offset is 3dp converted to pixels with
     * the holder's context, and a dismiss request flips the state to false so recomposition
     * removes the Popup.
     */
    @Composable
    fun setupTooltip(state: MutableState<Boolean>, alignment: Alignment, holder: DisplayHolderFilterItem, binding: ItemSetupFeeInfoBinding) {

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (state.value) {
                val density = LocalDensity.current
                Popup(
                    alignment = alignment,
                    offset = IntOffset(0, Utils.dpToPx(holder.context, 3f)), // adjust height above/below
                    onDismissRequest = { dismissTooltip(state) }
                ) {
                    setupTooltipContent(binding)
                }
            }
        }
    }

    private fun dismissTooltip(state: MutableState<Boolean>) {
        state.value = false
    }

    /**
     * Hosts the inflated tooltip layout inside Compose; the factory runs when the AndroidView is
     * first composed, which is when the shared view gets re-parented.
     */
    @Composable
    private fun setupTooltipContent(binding: ItemSetupFeeInfoBinding) {
        AndroidView(
            factory = { context ->
                createSetupTooltipView(binding, context)
            }
        )
    }

    /**
     * A View can have only one parent, and the single tooltip root may still sit in an earlier
     * popup (the other column or a previous click), so it is detached first; the factory's context
     * argument is not used.
     */
    private fun createSetupTooltipView(binding: ItemSetupFeeInfoBinding, context: Context): ConstraintLayout {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    /**
     * Each call makes a fresh state set to true and replaces the ComposeView's content, so a tap
     * reopens the tooltip even after an earlier one was dismissed.
     */
    fun showSetupTooltip(binding: ItemSetupFeeInfoBinding, view: ComposeView, alignment: Alignment) {
        val state = mutableStateOf(true)

        view.setContent {
            setupTooltip(state, alignment, this, binding)
        }
    }

    /**
     * Flags arrive as one "@"-separated string: "A@B" becomes two chips, A at index 0 and B at
     * index 1, each told the total of 2; null gives an empty list and hides the container.
     */
    private fun bindFlags(flagString: String?, llFlagContainer: LinearLayout) {
        val flags = flagString?.split("@") ?: emptyList()

        llFlagContainer.isVisible = flags.isNotEmpty()
        // Old chips are removed first because recycled holders keep the children of the last row
        // they showed.
        llFlagContainer.removeAllViews()

        flags.forEachIndexed { index, flag ->
            addFlag(llFlagContainer, flag, index, flags.size)
        }
    }

    private fun addFlag(container: LinearLayout, text: String, index: Int, size: Int) {
        // Inflated with no parent, so the chip's layout params are set explicitly before it is
        // added.
        val binding = LayoutFlagBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        // That one label uses the dedicated tvFlagBoriEdition view with its text cleared and
        // tvFlag hidden; every other label is shown as plain text in tvFlag.
        when (text) {
            "보리에디션" -> {
                binding.tvFlagBoriEdition.text = ""
                binding.tvFlagBoriEdition.visibility = View.VISIBLE
                binding.tvFlag.visibility = View.GONE
            }
            else -> {
                binding.tvFlag.text = text
                binding.tvFlag.visibility = View.VISIBLE
                binding.tvFlagBoriEdition.visibility = View.GONE
            }
        }

        val params = Utils.createSpacedLayoutParams(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            size,
            index,
            0f,
            2f
        )

        // The spaced params go on flFlag inside the chip, and the root is then appended, so chips
        // appear in the order of the split string.
        binding.flFlag.layoutParams = params
        container.addView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    fun bindProducts(source1: Source?, source2: Source?, firebaseAnalytics: FirebaseAnalytics?, brand_Code: String?, category: String?, brandIndex: Int) {
        // Inflated once per bind and shared by the tooltip clicks of both columns;
        // createSetupTooltipView moves it between popups.
        val setupFeeInfoBinding = ItemSetupFeeInfoBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // Review and flag rows are hidden up front because the holder is recycled; the steps below
        // turn them on again only when the data allows.
        binding.tvReview1.visibility = View.GONE
        binding.llFlagContainer1.visibility = View.GONE
        source1?.appPrdImgUrl?.let {
            binding.ivProduct1.loadImage(it)
        }
        binding.tvBrandName1.text = source1?.brandNm
        binding.tvProductName1.text = source1?.prdNm

        // A missing product or price formats as 0; the price text then gets the suffix appended
        // through Utils.appendTilde.
        val discountedPrice = Utils.formatWonLong(source1?.selPrc ?: 0L, false)
        val suffix = source1?.prdTypCd ?: source1?.prdTypCd ?: ""
        binding.tvPrice1.text = Utils.appendTilde(discountedPrice,suffix)

        // Discount
        val discountNumber = Utils.parseIntSafe(source1?.totRateApp)
        // The percentage shows only for a non-zero rate on a non-zero price, e.g. rate "15" with
        // price 0 stays hidden; when source1 is null only the rate decides.
        if (discountNumber != 0 && (source1 == null || source1.selPrc != 0L)) {
            binding.tvPercent1.text = "${Utils.parseIntSafe(discountNumber.toString())}%"
            binding.tvPercent1.visibility = View.VISIBLE
        } else {
            binding.tvPercent1.visibility = View.GONE
        }

        // delivery fee
        val llDeliveryFee1 = binding.llDeliveryFee1
        val tvDeliveryFee1 = binding.tvDeliveryFee1
        // Cleared before the checks so a recycled row never keeps the previous product's fee.
        llDeliveryFee1.visibility = View.GONE
        tvDeliveryFee1.text = null

        // Free delivery takes precedence; otherwise a fee shows only when coDlvYn is "N" and
        // dlvAmt parses above zero, e.g. "3000" shows 3000 formatted with the currency flag true,
        // while "0" leaves the row hidden.
        if ("Y".equals(source1?.dlvFreeYnApp, ignoreCase = true)) {
            llDeliveryFee1.visibility = View.VISIBLE
            tvDeliveryFee1.setText(R.string.free_delivery)
        }
        else if ("N".equals(source1?.coDlvYn, ignoreCase = true)) {
            val fee = Utils.parseStringToLong(source1?.dlvAmt)
            if (fee > 0L) {
                llDeliveryFee1.visibility = View.VISIBLE
                tvDeliveryFee1.text = Utils.formatWonLong(fee, true)
            }
        }

        // setup fee
        var setupFeeVisibility = false
        // This comparison is exact and case-sensitive, unlike the delivery checks; the divider
        // line appears only when the delivery-fee row is also visible, so this must run after the
        // delivery step.
        if ("Y" == source1?.extInstAmtYn) {
            binding.line1.isVisible = binding.llDeliveryFee1.isVisible
            binding.ivInfo1.visible()
            setupFeeVisibility = true
        } else {
            binding.line1.gone()
            binding.ivInfo1.gone()
        }
        binding.tvSettingFee1.isVisible = setupFeeVisibility

        // Both the fee label and the info icon open the same tooltip in composeContainer1,
        // anchored TopStart.
        binding.tvSettingFee1.setOnSingleClickListener { onSetupFeeClick1(this, setupFeeInfoBinding, binding, it) }
        binding.ivInfo1.setOnSingleClickListener { onSetupInfoClick1(this, setupFeeInfoBinding, binding, it) }

        // review 1
        try {
            var checkReviewAndRatingAvailable1 = false
            // A non-numeric count makes toInt throw NumberFormatException, which the catch below
            // turns into a hidden review line.
            if (!source1?.reviewQty.isNullOrEmpty() && source1?.reviewQty!!.toInt() > 0) {
                checkReviewAndRatingAvailable1 = true
            }

            binding.tvReview1.run {
                // Needs a rating other than "0" or "0.0" plus a positive count, e.g. star "4.5"
                // with quantity "12" shows "4.5 (" followed by the formatted 12 and ")", while
                // star "0.0" with quantity "12" stays hidden.
                if (!source1?.reviewStar.isNullOrEmpty() && source1?.reviewStar != "0" && source1?.reviewStar != "0.0" && checkReviewAndRatingAvailable1) {
                    visibility = View.VISIBLE
                    val rating = source1?.reviewStar.orEmpty()
                    val reviewNumber1 = source1?.reviewQty?.toLong() ?: 0L
                    text = "$rating (${Utils.formatWonLong(reviewNumber1, false)})"
                    // 6dp of space when a delivery-fee or setup-fee row sits above the review,
                    // otherwise 0.
                    val topMargin = if (llDeliveryFee1.isVisible) {
                        6f
                    } else if(binding.tvSettingFee1.isVisible) {
                        6f
                    } else {
                        0f
                    }

                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Inside run the unqualified context is the TextView's own context, not the
                    // holder's field.
                    layoutParams.setMargins(0, Utils.dpToPx(context,topMargin), 0, 0)
                    this.layoutParams = layoutParams

                } else {
                    visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            binding.tvReview1.visibility = View.GONE
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("DisplayHolderFilterItem review1 exception")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // tag1 bind
        val llFlagContainer1 = binding.llFlagContainer1
        bindFlags(source1?.icnNm, llFlagContainer1)

        // Reads the visibilities settled above, so flags get 6dp of top margin when any of
        // delivery fee, review or setup fee shows, and 0 when the flags come first.
        if (binding.llFlagContainer1.isVisible) {
            val marginTop = when {
                binding.llDeliveryFee1.isVisible -> 6f
                binding.tvReview1.isVisible || binding.tvSettingFee1.isVisible -> 6f
                else -> 0f
            }
            binding.llFlagContainer1.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, Utils.dpToPx(context, marginTop), 0, 0)
            }
        }

        // like 1 bind
        binding.ivLike1.setOnClickListener { onLikeClick1(source1, it) }

        // product 1 bind
        binding.clProduct1.setOnSingleClickListener { onProductClick1(brand_Code, this, source1, it) }



        // Start product 2
        binding.tvReview2.visibility = View.GONE
        // Column 2 repeats every column-1 step with source2 and the views suffixed 2.
        binding.llFlagContainer2.visibility = View.GONE
        source2?.appPrdImgUrl?.let {
            binding.ivProduct2.loadImage(it)
        }
        binding.tvBrandName2.text = source2?.brandNm
        binding.tvProductName2.text = source2?.prdNm

        val discountedPrice2 = Utils.formatWonLong(source2?.selPrc ?: 0L, false)
        val suffix2 = source2?.prdTypCd ?: source2?.prdTypCd ?: ""
        binding.tvPrice2.text = Utils.appendTilde(discountedPrice2, suffix2)

        // Discount
        val discountNumber2 = Utils.parseIntSafe(source2?.totRateApp)

        if (discountNumber2 != 0 && (source2 == null || source2.selPrc != 0L)) {
            binding.tvPercent2.text = "${Utils.parseIntSafe(discountNumber2.toString())}%"
            binding.tvPercent2.visibility = View.VISIBLE
        } else {
            binding.tvPercent2.visibility = View.GONE
        }

        // delivery fee
        val llDeliveryFee2 = binding.llDeliveryFee2
        val tvDeliveryFee2 = binding.tvDeliveryFee2
        llDeliveryFee2.visibility = View.GONE
        tvDeliveryFee2.text = null

        if ("Y".equals(source2?.dlvFreeYnApp, ignoreCase = true)) {
            llDeliveryFee2.visibility = View.VISIBLE
            tvDeliveryFee2.setText(R.string.free_delivery)
        }
        else if ("N".equals(source2?.coDlvYn, ignoreCase = true)) {
            val fee2 = Utils.parseStringToLong(source2?.dlvAmt)
            if (fee2 > 0L) {
                llDeliveryFee2.visibility = View.VISIBLE
                binding.tvDeliveryFee2.text = Utils.formatWonLong(fee2, true)
            }
        }

        // setup fee
        var setupFeeVisibility2 = false

        if ("Y" == source2?.extInstAmtYn) {
            binding.line2.isVisible = binding.llDeliveryFee2.isVisible
            binding.ivInfo2.visible()
            setupFeeVisibility2 = true
        } else {
            binding.line2.gone()
            binding.ivInfo2.gone()
        }
        binding.tvSettingFee2.isVisible = setupFeeVisibility2

        // Column 2 tooltips appear in composeContainer2, anchored TopEnd.
        binding.tvSettingFee2.setOnSingleClickListener { onSetupFeeClick2(this, setupFeeInfoBinding, binding, it) }
        binding.ivInfo2.setOnSingleClickListener { onSetupInfoClick2(this, setupFeeInfoBinding, binding, it) }

        // review 2
        try {
            var checkReviewAndRatingAvailable2 = false
            if (!source2?.reviewQty.isNullOrEmpty() && source2?.reviewQty!!.toInt() > 0) {
                checkReviewAndRatingAvailable2 = true
            }

            binding.tvReview2.run {
                // This guard tests the review count string against "0" and "0.0" together with the
                // positive count; the rating text is not examined, and an empty rating leaves the
                // text starting with a space.
                if (!source2?.reviewQty.isNullOrEmpty() && source2?.reviewQty != "0" && source2?.reviewQty != "0.0" && checkReviewAndRatingAvailable2) {
                    visibility = View.VISIBLE
                    val rating = source2?.reviewStar.orEmpty()
                    val reviewNumber2 = source2?.reviewQty?.toLong() ?: 0L
                    text = "$rating (${Utils.formatWonLong(reviewNumber2, false)})"
                    val topMargin = if (llDeliveryFee2.isVisible) {
                        6f
                    } else if(binding.tvSettingFee2.isVisible) {
                        6f
                    }
                    else {
                        0f
                    }
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(0, Utils.dpToPx(context, topMargin), 0, 0)
                    this.layoutParams = layoutParams
                } else {
                    visibility = View.GONE
                }
            }
        } catch (e : Exception) {
            binding.tvReview2.visibility = View.GONE
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("DisplayHolderFilterItem review2 exception")
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        // tag2 bind
        val llFlagContainer2 = binding.llFlagContainer2
        bindFlags(source2?.icnNm, llFlagContainer2)

        // Same margin rule as column 1, using column 2's delivery fee, review and setup-fee
        // visibilities.
        if (binding.llFlagContainer2.isVisible) {
            val marginTop2 = when {
                binding.llDeliveryFee2.isVisible -> 6f
                binding.tvReview2.isVisible || binding.tvSettingFee2.isVisible -> 6f
                else -> 0f
            }
            binding.llFlagContainer2.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, Utils.dpToPx(context, marginTop2), 0, 0)
            }
        }

        // like 2 bind
        binding.ivLike2.setOnClickListener { onLikeClick2(source2, it) }

        // product 2 bind
        binding.clProduct2.setOnSingleClickListener { onProductClick2(brand_Code, this, source2, it) }
        // INVISIBLE rather than GONE, so the empty second slot still takes its space in the row.
        binding.clProduct2.apply {
            if (source2 == null) {
                this.invisible()
            } else {
                this.visible()
            }
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    private fun onProductClick1(brandCode: String?, holder: DisplayHolderFilterItem, source: Source?, view: View) {
        // The page type comes from brandCode, and the detail URL, dataStoreViewModel and referrer
        // are passed on; a null source passes a null URL.
        val category = Utils.getGnbPageType(brandCode)
        Utils.startWebViewWithRef(holder.context,
            source?.appPrdDtlUrl,
            "",
            "",
            holder.dataStoreViewModel,
            category,
            "",
            holder.referrer)
    }

    private fun onLikeClick1(source: Source?, view: View?) {
        // A null source sends product number 0 to the listener.
        onLikeClickListener.onLikeBtnClick(source?.prdNo ?: 0)
    }

    private fun onSetupInfoClick1(
        holder: DisplayHolderFilterItem, setupFeeInfoBinding: ItemSetupFeeInfoBinding, binding: ItemHolderFilterItemBinding, view: View) {
        holder.showSetupTooltip(setupFeeInfoBinding, binding.composeContainer1, Alignment.TopStart)
    }

    private fun onSetupFeeClick1(
        holder: DisplayHolderFilterItem, setupFeeInfoBinding: ItemSetupFeeInfoBinding, binding: ItemHolderFilterItemBinding, view: View) {
        holder.showSetupTooltip(setupFeeInfoBinding, binding.composeContainer1, Alignment.TopStart)
    }

    private fun onSetupInfoClick2(
        holder: DisplayHolderFilterItem, setupFeeInfoBinding: ItemSetupFeeInfoBinding, binding: ItemHolderFilterItemBinding, view: View) {
        holder.showSetupTooltip(setupFeeInfoBinding, binding.composeContainer2, Alignment.TopEnd)
    }

    private fun onSetupFeeClick2(
        holder: DisplayHolderFilterItem, setupFeeInfoBinding: ItemSetupFeeInfoBinding, binding: ItemHolderFilterItemBinding, view: View) {
        holder.showSetupTooltip(setupFeeInfoBinding, binding.composeContainer2, Alignment.TopEnd)
    }

    private fun onLikeClick2(source: Source?, view: View?) {
        onLikeClickListener.onLikeBtnClick(source?.prdNo ?: 0)
    }

    private fun onProductClick2(brandCode: String?, holder: DisplayHolderFilterItem, source: Source?, it: View) {
        val category = Utils.getGnbPageType(brandCode)
        // Opens source2's detail URL through Utils.startWebActivityWithRef, which takes no
        // dataStoreViewModel argument, with the category from brandCode and the holder's referrer.
        Utils.startWebActivityWithRef(holder.context,
            source?.appPrdDtlUrl,
            "",
            "",
            category,
            "",
            holder.referrer)
    }
}
