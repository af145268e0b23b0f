/*
 * Extension helpers for views, image views, recycler views and view bindings. They cover press
 * feedback, visibility shortcuts and visibility mirroring, and Glide image loading. The Glide
 * loaders load the raw string, or the string wrapped in GlideImageModel when isMainImage is true.
 * Most of them pick placeholder and error drawables from isBori, and every one attaches the
 * onLoadFailedOnly listener before into. Click throttling keeps its last accepted time as a tag on
 * the view itself, so the state belongs to each view rather than to the listener. The recycler
 * helpers add a wrap-around jump on idle and a coroutine loop that advances one item per interval.
 */
package com.ixderex.common.ext

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixderex.common.data.GlideImageModel
import com.ixderex.common.logD
import com.ixderex.common.utils.Util
import com.ixderex.common_utils.R
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * On press, the view animates to the pressed scale and alpha; on release or cancel, it animates
 * back to full size and opacity.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.addClickEffect(pressedScale: Float = 0.95f, pressedAlpha: Float = 0.8f, durationMillis: Long = 100L) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.animate()
                    .scaleX(pressedScale)
                    .scaleY(pressedScale)
                    .alpha(pressedAlpha)
                    .setDuration(durationMillis)
                    .start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(durationMillis)
                    .start()

                // A cancel never clicks here; a release calls performClick only when the view is
                // not clickable.
                if (event.action == MotionEvent.ACTION_UP && !v.isClickable) {
                    v.performClick()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling and
        // click listeners still run.
        false // 기존 클릭 리스너도 유지되도록
    }
}
fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

/**
 * Copies the target's visibility now, and again whenever the target reports a layout change.
 */
fun View.followVisibilityOf(target: View) {
    visibility = target.visibility
    target.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        if (visibility != v.visibility) {
            visibility = v.visibility
        }
    }
}

public fun View.gone() { visibility = View.GONE }

fun View.invisible() { visibility = View.INVISIBLE }

/**
 * A null receiver makes this a no-op, as it does for unSelect.
 */
fun View?.select() { this?.isSelected = true }

fun ImageView.setGlideBrandImageFitCenter(image: String, isMainImage: Boolean = false) {
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .fitCenter()
        .placeholder(
            if (isBori) {
                0
            } else {
                R.drawable.ic_brand_placeholder
            }
        )
        .listener(onLoadFailedOnly())
        .into(this)
}

/**
 * roundingRadius is passed as both BlurTransformation arguments, so the blur radius and the
 * sampling factor rise together.
 */
fun ImageView.setGlideImageBlur(image: String, roundingRadius: Int, isMainImage: Boolean = false) {
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .error(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .placeholder(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .apply(RequestOptions.bitmapTransform(BlurTransformation(roundingRadius, roundingRadius))) // 블러 효과
        .listener(onLoadFailedOnly())
        .into(this)
}

fun ImageView.setGlideImageCenterCrop(image: String, isMainImage: Boolean = false) {
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .error(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .centerCrop()
        .placeholder(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .listener(onLoadFailedOnly())
        .into(this)
}

/**
 * override makes Glide decode at the given pixel size before the center crop is applied.
 */
fun ImageView.setGlideImageCenterCrop(image: String, width: Int, height: Int, isMainImage: Boolean = false) {
    Glide.with(this.context)
        .load(if (isMainImage) GlideImageModel(image) else image)
        .override(width, height)
        .error(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .centerCrop()
        .placeholder(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .listener(onLoadFailedOnly())
        .into(this)
}

/**
 * The caller's drawable serves as both the placeholder and the error image.
 */
fun ImageView.setGlideImageCenterCrop(image: String, errorImg: Int, isMainImage: Boolean = false) {
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .error(errorImg)
        .centerCrop()
        .placeholder(errorImg)
        .listener(onLoadFailedOnly())
        .into(this)
}

// TYPE = DP / PX
fun ImageView.setGlideImageCenterCropRound(image: String, round: Float, type: String, isMainImage: Boolean = false) {
    // Only "DP" is converted through Util.changeDPtoPx. Any other type, including "PX", truncates
    // the float, e.g. 8.7 becomes 8.
    val round = if (type == "DP") Util.changeDPtoPx(context, round) else round.toInt()
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .error(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .transform(CenterCrop(), RoundedCorners(round)) //모서리 둥글게
        .listener(onLoadFailedOnly())
        .into(this)
}

fun TextView.setTextColorHexOrDefault(
    rawHex: String,
    defaultColor: Int,
    exception: () -> Unit = {}
) {
    // A blank string yields null and falls back to defaultColor. A missing "#" is added, e.g.
    // "FF0000" becomes "#FF0000".
    val fixed = rawHex
        .takeIf { it.isNotBlank() }
        ?.let {
            if (it.startsWith("#")) it else "#$it"
        }

    // The prefixed string is handed to toSafeColor together with defaultColor and the exception
    // callback.
    val color = fixed?.let { toSafeColor(it, defaultColor, exception) } ?: defaultColor
    setTextColor(color)
}

/**
 * Runs func on each view in array order; an empty array does nothing.
 */
fun setViewsEvent(views: Array<View>, func: (view: View) -> Unit) {
    for (v: View in views) {
        func(v)
    }
}

/**
 * ImageView 이미지 크게 나오게
 */
fun ImageView.setGlideImageFitCenter(image: String, isMainImage: Boolean = false) {
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .error(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .fitCenter()
        .placeholder(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        )
        .listener(onLoadFailedOnly())
        .into(this)
}

/**
 * This overload uses a color resource as the error image and sets no placeholder.
 */
fun ImageView.setGlideImageFitCenter(@DrawableRes res: Int) {
    Glide.with(this.context).load(res)
        .error(R.color.color_image_error)
        .listener(onLoadFailedOnly())
        .into(this)
}

/**
 * Same as setGlideImageFitCenter, but with no placeholder while loading.
 */
fun ImageView.setGlideImageFitCenterNotOption(image: String, isMainImage: Boolean = false) {
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .error(
            if (isBori) {
                R.drawable.ic_no_img
            } else {
                R.drawable.ic_loading_dimmed
            }
        ).fitCenter()
        .listener(onLoadFailedOnly())
        .into(this)
}

fun ImageView.setGlideImageCircleCrop(image: String, isMainImage: Boolean = false) {
    Glide.with(this.context).load(if (isMainImage) GlideImageModel(image) else image)
        .circleCrop()
        .listener(onLoadFailedOnly())
        .into(this)
}

fun ImageView.setGlideImageCircleCrop(res: Int) {
    Glide.with(this.context).load(res)
        .circleCrop()
        .listener(onLoadFailedOnly())
        .into(this)
}

/**
 * Uses a default window of 500 ms between accepted clicks.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    setOnSingleClickListener(onClick, 500L)
}

// 방법1. 블록 함수 전달
fun View.setOnSingleClickListener(
    onClick: (View) -> Unit,
    intervalMillis: Long = 500L
) {

    setOnClickListener { view ->
        val currentClickTime = SystemClock.uptimeMillis()
        // With no tag yet, the last time is 0, so the first click passes.
        val lastClickTime = view.getTag(R.id.tag_last_click_time) as? Long ?: 0L
        // Suppose clicks come at 1000 and 1300 with a 500 ms window. The second is dropped, and
        // because a dropped click leaves the tag unchanged, the window keeps counting from the
        // last accepted click.
        if (currentClickTime - lastClickTime > intervalMillis) {
            view.setTag(R.id.tag_last_click_time, currentClickTime)
            onClick(view)
        } else {
            logD("중복 클릭 발생")
        }
    }
}

/**
 * The check runs only when scrolling settles, and only with a LinearLayoutManager. Positions from
 * middleStartIndex through middleStartIndex + originalSize - 1 count as the middle copy. The jumps
 * are exactly originalSize, so they look seamless only if items repeat every originalSize
 * positions.
 */
fun RecyclerView.setupInfiniteScroll(originalSize: Int, middleStartIndex: Int = originalSize) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return

            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            val firstMiddleRange = middleStartIndex
            val lastMiddleRange = middleStartIndex + originalSize - 1

            when {
                // With originalSize 5 and middleStartIndex 5, the middle range is 5 to 9. Resting
                // at 3 jumps to 8, and resting at 11 jumps to 6.
                firstVisibleItem < firstMiddleRange -> {
                    rv.scrollToPosition(firstVisibleItem + originalSize)
                }
                firstVisibleItem > lastMiddleRange -> {
                    rv.scrollToPosition(firstVisibleItem - originalSize)
                }
            }
        }
    })
}

/**
 * With no LinearLayoutManager, a fresh Job is returned without launching anything. Otherwise the
 * loop runs until lifecycleScope or the returned job is cancelled. Because intervalMillis comes
 * first, callers must pass lifecycleScope by name or give both arguments.
 */
fun RecyclerView.startAutoScroll(intervalMillis: Long = 5000L, lifecycleScope: CoroutineScope): Job {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return Job()

    return lifecycleScope.launch {
        while (isActive) {
            delay(intervalMillis)
            // Each tick targets the item after the first visible one, e.g. first visible 7 scrolls
            // smoothly to 8.
            val nextItem = layoutManager.findFirstVisibleItemPosition() + 1
            smoothScrollToPosition(nextItem)
        }
    }
}

fun View.visible() { visibility = View.VISIBLE }

fun View?.unSelect() { this?.isSelected = false }

/** ViewBinding.root의 visibility 즉시 가리기 */
fun ViewBinding.gone() {
    root.gone()
}


/** ViewBinding.root의 visibility 즉시 보이기 */
fun ViewBinding.visible() {
    root.visible()
}

/**
 * Hides the root view while it keeps its layout space, unlike gone.
 */
fun ViewBinding.invisible() {
    root.invisible()
}
