/*
 * Binds a corner model into a header and a vertical list of payment benefit rows. bindItem sets
 * the header, takes the detailList of the first content of the first group, clears the container,
 * and adds one row per detail through addPaymentBenefit, with no filter or cap. Each row shows a
 * logo and three texts; a tap opens connUrl and then sends a tagging event. The context field set
 * in bindItem is what addPaymentBenefit inflates with, so binding must come first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf064Binding
import com.ixrerex.boribori.databinding.LayoutPaymentBenefitBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderBf064(
    private val binding: ItemHolderBf064Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val screenName: String?
) : BaseViewHolder<CornerListModel>(binding) {

    private lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        adPosition: Int,
        mainCategoryCode: String?,
        screenName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        val title = item.cornerList.cornerTitle
        // cornerMoreUrl is passed as the header's alignment argument, and the header uses the
        // constructor's screenName.
        val titleAlign = item.cornerList.cornerMoreUrl

        Utils.bindHeaderTitle(context, title, binding.incHeader, titleAlign, false, this.screenName)

        // This is null when there is no group, no content or no list; the loop below is then
        // skipped.
        val detailList: List<DetailList>? = item.cornerList.cornerGroupList.firstOrNull()
            ?.cornerContentList?.firstOrNull()
            ?.detailList

        // Runs even when detailList is null, so a corner without details leaves an empty
        // container.
        binding.llContainer.removeAllViews()
        // title and backgroundColor both receive cornerTitle, while titleFontColor receives
        // dispCornerCd.
        detailList?.forEachIndexed { i, detail ->
            addPaymentBenefit(
                detail, i, detailList.size,
                item.cornerList.cornerTitle, item.cornerList.cornerTitle, item.cornerList.dispCornerCd, mainCategoryCode,
                screenName, mFirebaseAnalytics
            )
        }
    }

    private fun addPaymentBenefit(
        detail: DetailList,
        index: Int,
        totalItems: Int,
        title: String?,
        backgroundColor: String?,
        titleFontColor: String?,
        mainCategoryCode: String?,
        screenName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        // Uses the context field set by bindItem.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val paymentBinding = LayoutPaymentBenefitBinding.inflate(inflater)

        // An empty imageUrl shows the default drawable.
        if (detail.imageUrl.isEmpty())
            paymentBinding.ivLogo.setImageResource(R.drawable.img_default_square1)
        else paymentBinding.ivLogo.loadImage(url = detail.imageUrl)

        paymentBinding.tvPaymentMethod.text = detail.textCont

        paymentBinding.tvDiscountCondition.text = detail.textCont2

        paymentBinding.tvDiscountBenefit.text = detail.textCont3

        paymentBinding.clPaymentBenefit.setOnSingleClickListener {
            val mainCat: String? = Utils.getGnbPageType(mainCategoryCode)
            Utils.startWebActivityWithRef(
                context,
                detail.connUrl,
                titleFontColor,
                backgroundColor,
                mainCat,
                "",
                this@DisplayHolderBf064.screenName
            )

            try {
                // The category is the corner code with "_bn_1" appended. The row number is sent
                // one-based and the location is always 1, so the third row sends 3 and 1.
                // dispDesc, not textCont, is sent as the text, and it becomes null when empty.
                Utils.sendGA4LocalDBBrandTagging(
                    mFirebaseAnalytics,
                    title?.takeIf { it != "" },
                    paymentBinding.clPaymentBenefit.context.getString(R.string.tagging_category),
                    "${titleFontColor}_bn_1",
                    index + 1,
                    1,
                    detail.planNo?.takeIf { it != "0" },
                    detail.dispDesc?.takeIf { it != "" },
                    paymentBinding.clPaymentBenefit.context.getString(R.string.tagging_category),
                    screenName,
                    paymentBinding.clPaymentBenefit.context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // Reported and not rethrown; navigation has already started.
                CrashReporter.reportException(e, "DisplayHolderBf064 FirebaseAnalytics Exception", e)
            }
        }
        // Inside apply, context and this.context both resolve to the row view's context. Rows fill
        // the width at 48 dp high, with spacing set by index and totalItems.
        paymentBinding.clPaymentBenefit.apply {
            layoutParams = Utils.createConstraintParams(
                context,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                Utils.dpToPx(this.context, 48f),
                totalItems,
                index,
                0f,
                6f
            )
        }

        // Rows are appended in detailList order.
        binding.llContainer.addView(paymentBinding.root)
    }

    /**
     * Highlighting has no effect for this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}
}
