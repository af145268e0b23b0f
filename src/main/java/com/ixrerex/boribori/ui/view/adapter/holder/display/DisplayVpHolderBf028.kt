/*
 * Lays out up to ten category icons from a DetailDataTabListModel in two rows of five, and on tap
 * opens the icon's link and records a navigation click. bindItem clears both row containers, then
 * inflates one icon per entry through addCategoryView, which sizes the icon from the screen width
 * and wires its click to onCategoryClick. bindItem must set the context field before
 * addCategoryView runs, because the sizing and the click code read it.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailDataTabListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.LayoutCircleCategoryBinding
import com.ixrerex.boribori.databinding.ProductBf028Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * BF028: 카테고리 아이콘([DetailList]) 목록
 */
class DisplayVpHolderBf028(
    var binding: ProductBf028Binding,
    var eventLabel: String?,
    var eventCategory: String?,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    val eventKey: String?
) : BaseViewHolder<DetailDataTabListModel>(binding) {

    /**
     * Set by bindItem and read later by addCategoryView and onCategoryClick; any access before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<DetailDataTabListModel>,
        item: DetailDataTabListModel,
        index: Int,
        itemCount: Int,
        categoryCode: String?,
        clickLabel: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        this.context = context
        binding.llCategoryContainer1.removeAllViews()
        binding.llCategoryContainer2.removeAllViews()

        // Right after the clears both counts are zero, so this block runs on every bind. Entries
        // 0–4 go to the first row at the same position. Entries 5–9 go to the second row at
        // rowIndex - 5, so entry 7 lands at position 2. Entries from 10 on are dropped, and
        // item.tabName is passed as the click label.
        if (binding.llCategoryContainer1.childCount <= 0 && binding.llCategoryContainer2.childCount <= 0) {
            // 데이터를 순서대로 추가
            item.detailList.forEachIndexed { rowIndex, data ->
                if (rowIndex in 0..4) {
                    // 첫 번째 컨테이너에 1-5번째 데이터 추가
                    addCategoryView(data,
                        binding.llCategoryContainer1,
                        rowIndex,
                        rowIndex,
                        categoryCode,
                        firebaseAnalytics,
                        item.tabName)
                } else if (rowIndex in 5..9) {
                    // 두 번째 컨테이너에 6-10번째 데이터 추가
                    addCategoryView(data,
                        binding.llCategoryContainer2,
                        rowIndex - 5,
                        rowIndex,
                        categoryCode,
                        firebaseAnalytics,
                        item.tabName)
                }
            }
        }
    }


    override fun setHighlighted(highlighted: Boolean) {}

    /**
     * rowIndex is the position inside one row and drives the layout, while index is the position
     * in the whole list and becomes the one-based click index.
     */
    fun addCategoryView(
        data: DetailList,
        container: LinearLayout,
        rowIndex: Int,
        index: Int,
        categoryCode: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        clickLabel: String?,
    ) {
        // Inflated without a parent; the layout params set below take effect once the view is
        // added to the row container.
        val categoryBinding = LayoutCircleCategoryBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        categoryBinding.ivImage.apply {
            BannerImageLoader.loadBanner(this, "ivImage", data, this)
        }
        categoryBinding.tvName.text = data.dispDesc

        // 아이템 간 간격 계산
        fun getCategoryWidth(context: Context, leftRightMargin: Int): Int {
            // Returns the gap between icons in px. It subtracts the dp total of five 52dp icons,
            // four 6dp gaps and two margins from the screen width, then divides by four. With
            // margin 8 that total is 300dp, so a 1080px screen at density 3 gives (1080 - 900) / 4
            // = 45px.
            val screenWidth = Utils.getScreenWidth(context)
            val spaceBetweenItems =
                (screenWidth - Utils.dpToPx(context, (52f * 5) + (6f * 4) + (leftRightMargin * 2).toFloat())) / 4
            return spaceBetweenItems
        }

        // Despite its name, this holds the gap from getCategoryWidth. It is converted back to dp
        // and passed as the last argument of createSpacedLayoutParams, along with 5 items per row
        // and rowIndex for this icon's place.
        val itemWidth = getCategoryWidth(context, 8)
        val layoutParams = Utils.createSpacedLayoutParams(
            context,
            Utils.dpToPx(context = context, 52f),
            //고정 px 값
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            5,
            rowIndex,
            0f,
            Utils.pxToDp(
                context,
                itemWidth
            ).toFloat()
        )

        categoryBinding.clCategory.apply {
            // 레이아웃 파라미터 적용
            this.layoutParams = layoutParams

            // 클릭 이벤트 설정
            setOnSingleClickListener {
                onCategoryClick(
                    categoryCode,
                    this@DisplayVpHolderBf028,
                    data,
                    clickLabel,
                    index,
                    firebaseAnalytics,
                    it
                )
            }
        }
        container.addView(categoryBinding.root)
    }

    fun onCategoryClick(
        categoryCode: String?,
        holder: DisplayVpHolderBf028,
        data: DetailList,
        clickLabel: String?,
        index: Int,
        firebaseAnalytics: FirebaseAnalytics?,
        view: View
    ) {
        // 스크린 ID 매핑
        val pageCategory = Utils.getGnbPageType(categoryCode)

        Utils.startWebViewWithRef(
            holder.context,
            data.connUrl,
            holder.eventCategory,
            holder.eventLabel,
            holder.dataStoreViewModel,
            pageCategory,
            "", //referrerCode
            holder.eventKey
        )

        // 로그 설정
        try {
            // click_label joins the tab name and the icon's description, click_index is one-based,
            // and partner_id falls back to "b_hybrid_m" when mnmCode is null or empty.
            val params = Bundle().apply {
                putString("click_location", "float")
                putString("click_label", "${clickLabel}_${data.dispDesc}")
                putString("click_index", (index + 1).toString())
                val partnerId = BoriApplication.instance.mnmCode
                putString("partner_id", if (partnerId.isNullOrEmpty()) "b_hybrid_m" else partnerId)
                putString("platform_type", "Mobile_Android")
            }

            firebaseAnalytics?.logEvent("click_navigation", params)
        } catch (e: Exception) {
            CrashReporter.report(e, "DisplayVpHolderBf028 setCategoryView Exception", e)
        }

        try {
            // Sent in a separate try, so a failure in the Firebase call above does not stop this
            // event, which carries the same location, label and index.
            Utils.sendClickEvent(
                holder.context,
                "click_navigation",
                "",
                "",
                "",
                "",
                "float",
                "${clickLabel}_${data.dispDesc}",
                "${index + 1}",
                "",
                "",
                "",
                "",
                "",
                "",
                holder.dataStoreViewModel,
                holder.mainViewModel,
                BoriApplication.instance.linkKey,
                BoriApplication.instance.environment
            )
        } catch (e: Exception) {
            CrashReporter.report(e, "DisplayVpHolderBf028 setLocalDBClickEvent FirebaseAnalytics Exception", e)
        }
    }
}
