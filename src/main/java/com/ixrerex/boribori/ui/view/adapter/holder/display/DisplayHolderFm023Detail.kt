/*
 * Shows one detail entry as a row with an image, a title and a subtitle. Tapping the row opens the
 * entry's link in a web view and logs a select_promotion analytics event. bindItem fills the views
 * from item.detailList and sizes the row from the detailDataList count and the row's position. The
 * click handler passes the holder itself to the companion function, which reads slot, source,
 * category and dataStoreViewModel from it. Navigation starts before the analytics try block, so a
 * logging failure never stops the page from opening.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.databinding.ItemHolderFm023DetailBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

class DisplayHolderFm023Detail(
    binding: ItemHolderFm023DetailBinding,
    private val dataStoreViewModel: DataStoreViewModel,
    private val slot: String?,
    private val source: String?,
    private val category: String?
) : BaseViewHolder<DetailListModel>(binding) {

    /**
     * Holds the constructor's binding typed as the specific row binding, so the row's views can be
     * reached; it is assigned in init.
     */
    private var binding: ItemHolderFm023DetailBinding
    /**
     * Set again on every bind; reading it before the first bindItem call throws.
     */
    private lateinit var context : Context
    init {
        this.binding = binding
    }

    override fun bindItem(
        context: Context,
        items: List<DetailListModel>,
        item: DetailListModel,
        position: Int,
        viewType: Int,
        basePageName : String?,
        baseTabName : String?,
        analytics : FirebaseAnalytics?,
    ) {
        this.context = context
        val itemImage = item.detailList.imageUrl
        binding.ivImage.loadImage(itemImage)

        // 타이틀
        if(item.detailList.textCont.trim().isNotEmpty()){
            // Title source order: textCont when it is non-blank after trim, otherwise dispDesc
            // when non-empty (untrimmed, so a whitespace-only dispDesc is still shown).
            binding.tvTitle.text = Utils.replaceBrWithBs(item.detailList.textCont)
            binding.tvTitle.visibility = View.VISIBLE
        } else if(item.detailList.dispDesc.isNotEmpty()){
            binding.tvTitle.text = Utils.replaceBrWithBs(item.detailList.dispDesc)
            binding.tvTitle.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so rows without a title keep
            // their layout.
            binding.tvTitle.visibility = View.INVISIBLE
        }

        // 내러티브
        if(item.detailList.textCont2.trim().isNotEmpty()){
            // Same fallback as the title: textCont2 when non-blank, otherwise a non-empty
            // textCont3.
            binding.tvSubTitle.text = Utils.replaceBrWithBs(item.detailList.textCont2)
            binding.tvSubTitle.visibility = View.VISIBLE
        } else if(item.detailList.textCont3.isNotEmpty()) {
            binding.tvSubTitle.text = Utils.replaceBrWithBs(item.detailList.textCont3)
            binding.tvSubTitle.visibility = View.VISIBLE
        } else {
            binding.tvSubTitle.visibility = View.INVISIBLE
        }

        // Layout params depend on the total count and this position, so they are rebuilt on every
        // bind.
        binding.clLayout.layoutParams = Utils.createConstraintParams(context,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            item.detailDataList.size,
            position,
            10f,
            8f)
        // Shows the spacer only on the last row, e.g. size 4 and position 3. Both branches set the
        // visibility because recycled holders keep their previous state.
        if(position == item.detailDataList.size - 1) {
            binding.viewBottomMargin.visibility = View.VISIBLE
        } else {
            binding.viewBottomMargin.visibility = View.GONE
        }

        binding.clLayout.setOnSingleClickListener {
            trackPromotionSelect(basePageName, context, item, this@DisplayHolderFm023Detail, position, analytics, it)
        }
    }

    /**
     * Highlighting has no visual effect for this row.
     */
    override fun setHighlighted(isHighlighted: Boolean) {

    }

    companion object {
        private fun trackPromotionSelect(activityName : String?, context: Context, item: DetailListModel, holder: DisplayHolderFm023Detail, position: Int, mFirebaseAnalytics: FirebaseAnalytics?, it: View) {
            val activityCode = Utils.getGnbPageType(activityName)
            // Opens the link first, passing an empty string in the seventh argument.
            Utils.startWebViewWithRef(context, item.detailList.connUrl, holder.source, holder.slot, holder.dataStoreViewModel, activityCode, "", holder.category)

            try {
                // Strips tag-like markup and newlines from textCont, e.g. "<b>Sale</b>\nNow"
                // becomes "SaleNow".
                val tempCreatieName = item.detailList.textCont.replace("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(), "")?.replace("\n".toRegex(), "")
                // 프로모션 행사 아이디
                val promotionId : String? = item.detailList.planNo
                // 프로모션(이벤트) 이름
                val promotionName : String? = item.detailList.dispDesc
                // 프로모션 슬롯
                val creative_slot : String? = holder.slot

                // 프로모션 요소 이름 (기획전 상세 요소)
                val creative_name : String? = tempCreatieName
                // 이미지url
                val item_image_url = item.detailList.imageUrl

                val promotionBundleList: ArrayList<Bundle> = ArrayList()
                val promotionBundle = Bundle()
                promotionBundle.putString("promotion_id", promotionId)
                promotionBundle.putString("promotion_name", promotionName)
                promotionBundle.putString("creative_name", creative_name)
                promotionBundle.putString("creative_slot", creative_slot)
                // The index is 1-based: position 0 is logged as "1".
                promotionBundle.putString("index", "${position+1}")
                promotionBundleList.add(promotionBundle)
                val bundle = Bundle()
                val mPartnerId = BoriApplication.getInstance().mnmCode
                // Falls back to a fixed partner id when mnmCode is null or empty.
                if (mPartnerId == null || mPartnerId == ""){
                    bundle.putString("partner_id", "b_hybrid_m")
                } else {
                    bundle.putString("partner_id", mPartnerId)
                }
                bundle.putString("platform_type", "Mobile_Android")
                bundle.putString("item_image_url", item_image_url)
                bundle.putString("currency", "KRW")
                bundle.putParcelableArrayList("items", promotionBundleList)
                // If analytics is null, !! throws, the catch below reports it, and no event is
                // sent.
                mFirebaseAnalytics!!.logEvent("select_promotion", bundle)
            } catch (e : Exception) {
                // Any failure while building or logging the event is reported here and not
                // rethrown.
                CrashReporter.reportException(e, "DisplayVpHolderFm023 FirebaseAnalytics Exception", e)
            }
        }

    }

}
