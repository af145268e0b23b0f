/*
 * Inflates a view binding into this LinearLayout. Only when XML attributes are given, it replaces
 * the background, text, size and icon with values from the MoreButtonView styleable. setText
 * changes the label afterwards.
 */
package com.ixrerex.boribori.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixrerex.boribori.AppResources.styleable
import com.ixrerex.boribori.databinding.ViewMoreButtonBinding
import com.ixrerex.boribori.util.Utils

class MoreButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMoreButtonBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, styleable.MoreButtonView, defStyleAttr, 0).apply {
                try {
                    // A missing drawable or text attribute returns null and leaves the inflated
                    // value in place.
                    getDrawable(styleable.MoreButtonView_moreBackground)?.let {
                        binding.llMore.background = it
                    }
                    getText(styleable.MoreButtonView_moreText)?.let {
                        binding.tvMore.text = it
                    }
                    // Width falls back to MATCH_PARENT and height to Utils.dpToPx of 48.
                    // getLayoutDimension also accepts match_parent and wrap_content.
                    val width = getLayoutDimension(styleable.MoreButtonView_moreWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    val height = getLayoutDimension(
                        styleable.MoreButtonView_moreHeight,
                        Utils.dpToPx(context, 48.0f)
                    )
                    // Replaces the existing layout params of llMore with LinearLayout.LayoutParams
                    // that carry only these two sizes.
                    binding.llMore.layoutParams = LayoutParams(width, height)
                    getResourceId(styleable.MoreButtonView_moreIcon, 0).let {
                        // A resource id of 0 means the attribute was not set, so the inflated icon
                        // is kept.
                        if (it != 0) {
                            binding.ivMore.setImageResource(it)
                        }
                    }
                } finally {
                    recycle() // 스타일 리소스 릴리스
                }
            }
        }
    }

    fun setText(text: CharSequence) {
        binding.tvMore.text = text
    }

}
