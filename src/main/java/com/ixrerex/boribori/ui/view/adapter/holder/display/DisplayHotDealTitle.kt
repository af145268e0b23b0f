/*
 * Binds the hot-deal header row of a list: two sort labels, an optional border and an info icon
 * that opens a tooltip popup. On bind, the model's sortType picks which label gets the selected
 * color. Tapping a label recolors both at once and reports a sort code to the listener, which is
 * left to reload the data. The info icon hosts a Compose Popup inside the row's compose container
 * and reuses a tooltip view inflated once per bind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.HotDealTitleModel
import com.ixrerex.boribori.databinding.HotdealPopupTooltipBinding
import com.ixrerex.boribori.databinding.ItemHolderHotdealTitleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible

class DisplayHotDealTitle(private var binding: ItemHolderHotdealTitleBinding, private var onHotDealSortChangeClickListener: ClickInterface.OnHotDealSortChangeClickListener, private val popTitle:String?) : BaseViewHolder<HotDealTitleModel>(binding) {

    private var selectedTextView: TextView? = null

    override fun bindItem(
        context: Context,
        items: List<HotDealTitleModel>,
        item: HotDealTitleModel,
        position: Int,
        sectionRow: Int,
        refCode: String?,
        refTag: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {

        // A sortType of 1 marks the popular label as selected, and every other value, including 0,
        // marks the new label. This matches the codes the click handlers send, "1" for popular and
        // "2" for new.
        if(item.sortType == 1) {
            binding.tvSortNew.setTextColor(itemView.context.getColor(R.color.sort_unselected))
            binding.tvSortPopular.setTextColor(itemView.context.getColor(R.color.sort_selected))

        } else {
            binding.tvSortPopular.setTextColor(itemView.context.getColor(R.color.sort_unselected))
            binding.tvSortNew.setTextColor(itemView.context.getColor(R.color.sort_selected))
        }
        // The border visibility is set on every bind, both ways, so a recycled holder never keeps
        // the previous item's border state.
        if (item.isBorderShow) {
            binding.vBorder.visible()
        } else {
            binding.vBorder.gone()
        }

        // The colors change right away, before the listener acts, so the header shows the choice
        // even while the new data loads. The code "1" is the same value that a later bind reads
        // back as sortType 1.
        binding.tvSortPopular.setOnSingleClickListener {

            binding.tvSortNew.setTextColor(itemView.context.getColor(R.color.sort_unselected))
            selectedTextView = binding.tvSortPopular
            binding.tvSortPopular.setTextColor(itemView.context.getColor(R.color.sort_selected))
            onHotDealSortChangeClickListener.onSortChange("1")

        }

        // This mirrors the popular handler with the colors swapped and reports "2". A rebind then
        // takes the else branch above for any sortType other than 1.
        binding.tvSortNew.setOnSingleClickListener {

            binding.tvSortPopular.setTextColor(itemView.context.getColor(R.color.sort_unselected))
            selectedTextView = binding.tvSortNew
            binding.tvSortNew.setTextColor(itemView.context.getColor(R.color.sort_selected))
            onHotDealSortChangeClickListener.onSortChange("2")

        }

        val popInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The tooltip view is inflated once per bind and reused by every info click, so the popup
        // shows the same view instance each time, taken off the host of the popup before it.
        val viewBinding = HotdealPopupTooltipBinding.inflate(popInflater)
        // Each tap replaces the compose container's content, so only one popup composition exists
        // at a time.
        binding.ivInfo.setOnSingleClickListener {

            // A new state starts at true on every tap. A popup dismissed earlier therefore opens
            // again, because setContent swaps in a composition that reads this fresh state.
            val showPopup = mutableStateOf(true)
            val composeView = binding.composeContainer
            composeView.setContent {
                Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                    if (showPopup.value) {
                        // 팝업창 표시
                        Popup(
                            alignment = Alignment.Center,
                            onDismissRequest = { showPopup.value = false } // 팝업 외부 클릭 시 닫기
                        ) {
                            // An Android View can belong to only one parent, and adding it to a
                            // second parent throws IllegalStateException. Detaching it in the
                            // factory is what lets the single tooltip instance be shown again.
                            AndroidView(
                                factory = {
                                    (viewBinding.root.parent as? ViewGroup)?.removeView(viewBinding.root)
                                    viewBinding.root
                                }
                            )
                        }
                    }
                }
            }

        }

    }

    override fun setHighlighted(isHighlighted: Boolean) {}// 핫딜 타이틀은 활성화 없음
}
