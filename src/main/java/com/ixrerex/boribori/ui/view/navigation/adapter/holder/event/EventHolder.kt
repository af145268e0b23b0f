/*
 * Renders one event section in a view holder. Each bind clears the container and fills it with one
 * inflated card per EventItem, or with a single empty-state view when there are none. Each card
 * gets its image, title and optional content, bottom padding based on its position, and a click
 * that opens the item's link. Each card can also carry up to two flag views, built from a
 * code-to-label map and the days left until the end date. bindItem stores the context that later
 * helpers and click handlers read, so it must run before any of them.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.event

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Event
import com.ixrerex.boribori.data.model.EventItem
import com.ixrerex.boribori.databinding.ItemHolderEventBinding
import com.ixrerex.boribori.databinding.LayoutFlagEventBinding
import com.ixrerex.boribori.databinding.LayoutPlanEmptyBinding
import com.ixrerex.boribori.databinding.ProductEventBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.CustomTypefaceSpan
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible

@StabilityInferred(parameters = 0)
class EventHolder(
    private val binding: ItemHolderEventBinding,
    private val onEndCheckClickListener: OnEndCheckClickListener
) : BaseViewHolder<Event>(binding) {

    /**
     * Receives the state reported when the end-check switch changes.
     */
    interface OnEndCheckClickListener {
        fun onCheckChanged(isChecked: Boolean)
    }

    interface OnEventTabClickListener {
        fun onTabClick(url: String)
    }

    /**
     * Set on every bind; addFinishTimerFlag and onEventItemClick read it, so using them before the
     * first bindItem throws an uninitialized-property error.
     */
    private lateinit var context: Context
    /**
     * Holder-level state that is passed to onEndCheckClickListener each time the switch reports a
     * change.
     */
    private var endChecked = false

    companion object {
        /**
         * Used as the exclusive upper bound on days left, so the end timer shows only for 0
         * through 7 days.
         */
        const val maxFlags = 8
    }

    /**
     * Left empty, so highlight requests have no visual effect on this holder.
     */
    override fun setHighlighted(highlight: Boolean) {
        // 하이라이트 처리 필요 없음
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<Event>,
        item: Event,
        pos: Int,
        max: Int,
        refPageInfo: String?,
        plnthPageInfo: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context

        val eventCount = item.eventCount
        // Holders are rebound with new data, so old cards must be removed first or they would pile
        // up under the new ones.
        binding.llEventContainer.removeAllViews()
        if (item.items.isEmpty()) {
            addEmptyView()
        } else {
            // The last index is passed so the final card can get the larger bottom padding.
            item.items.forEachIndexed { index, e ->
                addEventItem(e, index, item.items.lastIndex)
            }
        }

        binding.tvEventCount.run {
            val format = context.getString(R.string.x0)
            val message = String.format(format, eventCount.toString())
            // The span below ends before this index, so the last character keeps the default font;
            // for a 3-character message, indices 0 and 1 get the custom typeface.
            val unitIndex = message.length - 1
            text = SpannableStringBuilder(message).apply {
                val typeface = ResourcesCompat.getFont(context, R.font.e)
                // Needs at least two characters so the span range 0 to unitIndex is not empty; if
                // the font fails to load, the text stays unstyled.
                if (message.length >= 2 && typeface != null) {
                    setSpan(CustomTypefaceSpan("", typeface), 0, unitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Set again on every bind, which replaces the previous listener instead of adding another.
        binding.switchEndCheck.setOnCheckedChangeListener { _, isChecked ->
            onEndCheckChanged(isChecked)
        }
    }

    private fun onEndCheckChanged(checked: Boolean) {
        endChecked = !endChecked
        onEndCheckClickListener.onCheckChanged(endChecked)
    }

    private fun addEmptyView() {
        val layoutInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and appended as the only child of the cleared container.
        val (binding, _) = LayoutPlanEmptyBinding.inflate(layoutInflater).run { this to this.root }
        this.binding.llEventContainer.addView(binding.root)
    }

    private fun addEventItem(item: EventItem, index: Int, lastIndex: Int) {
        val layoutInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ProductEventBinding.inflate(layoutInflater)

        binding.ivEventImage.loadImage(item.imageUrl)

        binding.tvTitle.text = item.title

        binding.tvContent.run {
            if (item.content.isNullOrBlank()) {
                gone()
            } else {
                text = item.content
                visible()
            }
        }

        // 부가정보(플래그) 영역 초기화
        binding.llFlagContainer.removeAllViews()

        // 부가정보 추가 (혜택 라벨, 종료 D-x 타이머)
        addFlags(binding, item)

        binding.run {
            // For three cards (lastIndex 2), cards 0 and 1 get 24dp of bottom padding and card 2
            // gets 80dp.
            if (lastIndex >= 0 && index == lastIndex) {
                clEvent.setPadding(0, 0, 0, Utils.dpToPx(context, 80f))
            } else {
                clEvent.setPadding(0, 0, 0, Utils.dpToPx(context, 24f))
            }
        }

        // The single-click wrapper filters repeated taps before the link is opened.
        binding.clEvent.setOnSingleClickListener { view ->
            onEventItemClick(this, item, view)
        }

        this.binding.llEventContainer.addView(binding.root)
    }

    /**
     * Opens item.link in the web screen with the "gnb_event" reference and the application's
     * current environment.
     */
    private fun onEventItemClick(holder: EventHolder, item: EventItem, v: View) {
        // 이벤트 카드 클릭 시 이벤트 링크 페이지로 이동
        Utils.startWebActivityWithRef(
            holder.context,
            item.link,
            "",
            "",
            "gnb_event",
            "",
            BoriApplication.getInstance().environment
        )
    }

    // 혜택 라벨 플래그/D-x 타이머 플래그 추가함
    private fun addFlags(binding: ProductEventBinding, item: EventItem) {
        // The label flag is added before the timer flag, so it comes first in the container.
        binding.llFlagContainer.run {
            addDiscountFlag(this, item)
            addFinishTimerFlag(this, item)
            // 추가된 플래그 없으면 llFlagContainer 감춤
            if (childCount != 0) visible() else gone()
        }
    }

    // 부가정보: 혜택 라벨 플래그
    private fun addDiscountFlag(parent: LinearLayout, item: EventItem) {
        val layoutInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each flag inflates its own copy of the shared flag layout, hides all four parts, and
        // then reveals only the part it uses.
        val binding = LayoutFlagEventBinding.inflate(layoutInflater)

        // 플래그 초기 상태 감춤 처리
        binding.tvFlag.gone()
        binding.llFinishTimer.gone()
        binding.tvFlagFinish.gone()
        binding.timeCounter.gone()

        val label = getFlagLabel(item)
        if (label.isNotBlank()) {
            binding.tvFlag.run {
                text = label
                visible()
            }
            // Added only when a label exists, so a missing label leaves no empty view behind.
            parent.addView(binding.root)
        } else {
            binding.tvFlag.gone()
        }
    }

    // 부가정보: 종료 타이머 플래그(D-x)
    private fun addFinishTimerFlag(parent: LinearLayout, item: EventItem) {
        val layoutInflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LayoutFlagEventBinding.inflate(layoutInflater)

        // 플래그 초기 상태: 네 가지 종류 모두 감춤
        binding.tvFlag.gone()
        binding.llFinishTimer.gone()
        binding.tvFlagFinish.gone()
        binding.timeCounter.gone()

        // Examples: 3 days left shows the formatted D-x text, 0 starts the countdown, and 8 or a
        // negative value adds nothing.
        val endedDaysLeft = Utils.getDaysUntil(item.endDate)
        // 종료 7일 전부터 당일까지만 노출함 (D-7 ~ D-day)
        if (endedDaysLeft in 0 until maxFlags) {
            binding.llFinishTimer.visible()
            binding.tvFlagFinish.visible()
            binding.llFinishTimer.run {
                // Keeps existing ConstraintLayout params if present; otherwise it creates new ones
                // with wrap-content width and a height of 28dp.
                val layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)
                    ?: ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Utils.dpToPx(this@EventHolder.context, 28f)
                    )
                // A 4dp start margin is used only when the label flag is also shown for this item.
                val startMargin = if (getFlagLabel(item).isNotBlank()) 4f else 0f
                layoutParams.run {
                    topToTop = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                    setMargins(Utils.dpToPx(this@EventHolder.context, startMargin), 0, 0, 0)
                }
                this.layoutParams = layoutParams
            }

            when (endedDaysLeft) {
                in 1 until maxFlags -> {
                    binding.run {
                        val format = context.getString(R.string.g1)
                        val message = String.format(format, endedDaysLeft.toString())
                        tvFlagFinish.text = SpannableStringBuilder(message).apply {
                            val typeface = ResourcesCompat.getFont(context, R.font.e)
                            // The first four characters keep the default font, and the custom
                            // typeface is applied from index 4 to the end.
                            if (message.length > 4 && typeface != null) {
                                setSpan(CustomTypefaceSpan("", typeface), 4, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        timeCounter.gone()
                    }
                }
                0 -> {
                    // D-day: 타이머 카운트다운 노출
                    binding.run {
                        tvFlagFinish.text = context.getString(R.string.f1)
                        timeCounter.visible()
                        timeCounter.setIsTimeSpacing(false)
                        // The counter is given the item's end date and the "EVENT_ITEM" tag, and
                        // the static text switches to a separate string resource.
                        timeCounter.startCounter(item.endDate, "EVENT_ITEM")
                    }
                }
            }
            parent.addView(binding.root)
        }
    }

    // 플래그 코드에 해당하는 라벨 반환함. 없으면 빈 문자열 반환함
    private fun getFlagLabel(item: EventItem): String {
        // The map is rebuilt on every call. A null flagCode is looked up as an empty key, and any
        // code not in the map gives an empty label, so no label flag is shown.
        val codes = getCodeMap()
        return codes[item.flagCode.orEmpty()].orEmpty()
    }

    // 이벤트 부가정보(플래그) 종류 코드맵
    private fun getCodeMap(): Map<String, String> {
        // Four fixed codes, "001" to "004", map to label text; any other code has no label.
        return mapOf(
            "001" to "\uce74\ub4dc\uc0ac\ud560\uc778",
            "002" to "\ucfe0\ud3f0\ud61c\ud0dd",
            "003" to "\uc81c\ud734\ud61c\ud0dd",
            "004" to "\ud68c\uc6d0\ud61c\ud0dd",
        )
    }
}
