/*
 * A row of filter chips in which tapping one selects it, clears the other CustomChip children of
 * chipGroup, and passes the matching ChipType to the listener. Two XML attributes can hide the
 * quick-join and SNS chips at inflation. setChipVisibility later shows only the requested types
 * and resizes the group's weight sum. chipButtonType holds the current type, starting at ENTIRE.
 * setChipSelected sets it without calling the listener.
 */
package com.mitetix.nstation.ui.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitetix.nstation.R
import com.mitetix.nstation.common.ChipType

class ChipButtons : ConstraintLayout {
    constructor(context: Context) : super(context) { initViews(null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initViews(attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initViews(attrs) }

    var chipButtonType : ChipType = ChipType.ENTIRE
        private set
    private var chipButtonListener: OnChipButtonClickListener?=null

    lateinit var chipGroup : LinearLayout

    private fun initViews(attrs: AttributeSet?) {
        inflate(context, R.layout.item_chip_buttons, this)
        // Both flags default to true, so with no attributes, or when the attributes are not set,
        // every chip stays visible.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChipButtons)
        try {
            val isShowQuickJoin =
                typedArray.getBoolean(R.styleable.ChipButtons_isShowQuickJoin, true)
            val isShowSubscribeSns =
                typedArray.getBoolean(R.styleable.ChipButtons_isShowSubscribeSNS, true)

            if (!isShowQuickJoin) findViewById<View>(R.id.chip_quick_join).visibility =
                GONE
            if (!isShowSubscribeSns) findViewById<View>(R.id.chip_subscribe_sns).visibility =
                GONE
            typedArray.recycle()
        } catch (e: Exception) {}

        chipGroup = findViewById(R.id.chipGroup)

        val clickListener = OnClickListener { v ->
            val clickedChip = v as CustomChip
            // The type only changes on a click while a listener is registered, because the when
            // sits inside the let. With no listener the highlight still moves, but chipButtonType
            // keeps its old value.
            chipButtonListener?.let {
                when (clickedChip.id) {
                    R.id.chip_entire -> {
                        chipButtonType = ChipType.ENTIRE
                    }

                    R.id.chip_visit -> {
                        chipButtonType = ChipType.VISIT
                    }

                    R.id.chip_join -> {
                        chipButtonType = ChipType.JOIN
                    }

                    R.id.chip_quick_join -> {
                        chipButtonType = ChipType.QUICK_JOIN
                    }

                    R.id.chip_subscribe_sns -> {
                        chipButtonType = ChipType.SUBSCRIBE_SNS
                    }
                }

                it.onChipButtonClick(chipButtonType)
            }

            // Selection is exclusive: after the loop only the clicked chip is selected. Children
            // that are not CustomChip are left untouched.
            for (i in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(i)
                if (chip is CustomChip) {
                    chip.isSelected = chip == clickedChip
                }
            }
        }

        for (i in 0 until chipGroup.childCount) {
            val chip: View = chipGroup.getChildAt(i)
            // Starting every child unselected means nothing is highlighted until a click or a
            // setChipSelected call.
            chip.isSelected = false // Initialize as unselected
            chip.setOnClickListener(clickListener)
        }
    }

    /**
     * Selects the matching chip but does not clear the others, so a chip selected earlier stays
     * highlighted. The listener is not notified.
     */
    fun setChipSelected(type: ChipType) {
        val chipId = when (type) {
            ChipType.ENTIRE -> R.id.chip_entire
            ChipType.VISIT -> R.id.chip_visit
            ChipType.JOIN -> R.id.chip_join
            ChipType.QUICK_JOIN -> R.id.chip_quick_join
            ChipType.SUBSCRIBE_SNS -> R.id.chip_subscribe_sns
        }
        findViewById<View>(chipId).isSelected = true
        chipButtonType = type
    }

    fun setChipVisibility(typeList: List<ChipType>) {
        // An empty list changes nothing, so all chips keep their current visibility.
        if (typeList.isEmpty()) return

        // The sum is one more than the list size, for example [VISIT, JOIN] gives 3.0. The ENTIRE
        // chip's visibility is never changed here.
        chipGroup.weightSum = (typeList.size + 1).toFloat()

        findViewById<View>(R.id.chip_visit).visibility = if (typeList.contains(ChipType.VISIT)) VISIBLE else GONE
        findViewById<View>(R.id.chip_join).visibility = if (typeList.contains(ChipType.JOIN)) VISIBLE else GONE
        // This can make visible a chip that the isShowQuickJoin or isShowSubscribeSNS attribute
        // hid at inflation.
        findViewById<View>(R.id.chip_quick_join).visibility = if (typeList.contains(ChipType.QUICK_JOIN)) VISIBLE else GONE
        findViewById<View>(R.id.chip_subscribe_sns).visibility = if (typeList.contains(ChipType.SUBSCRIBE_SNS)) VISIBLE else GONE
    }

    fun setOnChipButtonClick(listener: OnChipButtonClickListener?) {
        this.chipButtonListener = listener
    }
}
