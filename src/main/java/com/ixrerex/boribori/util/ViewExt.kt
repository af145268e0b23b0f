/*
 * Extension helpers for Android views, images, lists and string values. Most Glide loaders first
 * call isValidForGlide and return early when the context is unusable or the source is empty. They
 * then build one request with a scale mode, a placeholder or error drawable and, in two cases, a
 * listener that reports back to the caller. The visibility and selection helpers accept a null
 * receiver, and the ViewBinding versions forward to the binding's root view. Both scroll helpers
 * act only when the RecyclerView has a LinearLayoutManager.
 */
package com.ixrerex.boribori.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixderex.common.ext.onLoadFailedOnly
import com.ixderex.common.logD
import com.ixrerex.boribori.R

import java.io.File

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * A resource id never needs the empty-source check, so the drawable is loaded at once and clipped
 * to a circle.
 */
fun ImageView.setGlideImageCircleCrop(image: Int) {
    Glide.with(context)
        .load(image)
        .circleCrop()
        .into(this)
}

fun ImageView.setGlideImageCircleCrop(image: String) {
    // Glide refuses to start a load for a destroyed Activity, so returning here leaves the view
    // showing whatever it had.
    if (!context.isValidForGlide())
        return
    // An empty URL returns before Glide runs, so no placeholder or error drawable replaces the
    // current image.
    if (image.isEmpty())
        return
    Glide.with(context)
        .load(image)
        .circleCrop()
        .into(this)
}

fun ImageView.setGlideImageFitCenter(image: Int) {
    if (!context.isValidForGlide())
        return
    // The error fallback here is a colour resource, so a failed load paints the view a flat grey
    // instead of a no-image drawable.
    Glide.with(context)
        .load(image)
        .error(R.color.gray_f5f5f5)
        .into(this)
}

fun ImageView.setGlideImageFitCenter(image: String?) {
    if (!context.isValidForGlide())
        return
    // Null and "" both return here, so the placeholder below is shown only when a real request
    // starts.
    if (image.isNullOrEmpty())
        return
    // Glide.with(this) ties the request to the lifecycle of whatever hosts this view, not only to
    // the context.
    Glide.with(this)
        .load(image)
        .fitCenter()
        .addListener(onLoadFailedOnly())
        .placeholder(R.drawable.no_img_big)
        .error(R.drawable.no_img_big)
        .into(this)
}

fun ImageView.setGlideImageFitCenterLogo(image: String?) {
    if (!context.isValidForGlide())
        return
    if (image.isNullOrEmpty())
        return
    // Works like the URL loader above but falls back to the brand no-image drawable.
    Glide.with(this)
        .load(image)
        .fitCenter()
        .addListener(onLoadFailedOnly())
        .placeholder(R.drawable.ic_no_img_brand)
        .error(R.drawable.ic_no_img_brand)
        .into(this)
}

fun ImageView.setGlideImageFitCenter(image: File) {
    if (!context.isValidForGlide())
        return
    Glide.with(this)
        .load(image)
        .fitCenter()
        .addListener(onLoadFailedOnly())
        .placeholder(R.drawable.no_img_big)
        .error(R.drawable.no_img_big)
        .into(this)
}

fun ImageView.setGlideSplashImageFitCenter(image: File) {
    if (!context.isValidForGlide()) return
    Glide.with(this)
        .load(image)
        .fitCenter()
        .addListener(onLoadFailedOnly())
        .placeholder(R.drawable.splash_default)
        .error(R.drawable.splash_default)
        .into(this)
}

fun ImageView.setGlideSplashImageFitCenter(image: String) {
    if (!context.isValidForGlide()) return
    Glide.with(this)
        .load(image)
        .fitCenter()
        .addListener(onLoadFailedOnly())
        .placeholder(R.drawable.splash_default)
        .error(R.drawable.splash_default)
        .into(this)
}

/**
 * override decodes the image at w by h pixels, and fitCenter then scales it to fit inside that
 * box.
 */
fun ImageView.setGlideImageFitCenter(image: String?, w: Int, h: Int) {
    if (!context.isValidForGlide())
        return
    if (image.isNullOrEmpty())
        return
    Glide.with(this)
        .load(image)
        .override(w, h)
        .fitCenter()
        .addListener(onLoadFailedOnly())
        .placeholder(R.drawable.no_img_big)
        .error(R.drawable.no_img_big)
        .into(this)
}

fun ImageView.setGlideImageFitCenterBrand(image: String) {
    if (!context.isValidForGlide())
        return
    if (image.isEmpty())
        return
    Glide.with(context)
        .load(image)
        .error(R.drawable.ic_no_img_brand)
        .addListener(onLoadFailedOnly())
        .fitCenter()
        .placeholder(R.drawable.ic_no_img_brand)
        .into(this)
}

fun ImageView.setGlideImageFitCenterNotOption(image: String) {
    if (!context.isValidForGlide())
        return
    if (image.isEmpty())
        return
    Glide.with(context)
        .load(image)
        .addListener(onLoadFailedOnly())
        .error(R.drawable.no_img_big)
        .fitCenter()
        .into(this)
}

/**
 * The same value is passed as both blur radius and sampling factor, so blur 25 blurs with radius
 * 25 on an image sampled down by 25.
 */
fun ImageView.setGlideImageBlur(image: String, blur: Int) {
    if (!context.isValidForGlide())
        return
    if (image.isEmpty())
        return
    Glide.with(context)
        .load(image)
        .error(R.drawable.no_img_big)
        .placeholder(R.drawable.no_img_big)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(blur, blur)))
        .into(this)
}

fun ImageView.setGlideImageCenterCrop(image: String) {
    if (!context.isValidForGlide())
        return
    if (image.isEmpty())
        return
    Glide.with(context)
        .load(image)
        .error(R.drawable.no_img_big)
        .centerCrop()
        .placeholder(R.drawable.no_img_big)
        .into(this)
}

fun ImageView.setGlideImageCenterCrop(
    image: String,
    width: Int,
    height: Int,
    onResult: (Boolean) -> Unit,
) {
    // onResult(true) runs when the image is ready and onResult(false) when it fails; each listener
    // method returns false, so Glide still sets the drawable or the error image.
    Glide.with(context)
        .load(image)
        .override(width, height)
        .centerCrop()
        .error(R.drawable.no_img_big)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onResult(false)
                return false
            }
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onResult(true)
                return false
            }
        })
        .into(this)
}

/**
 * crossinline is required because onResult is called from inside the anonymous listener object,
 * not directly in this inline body.
 */
inline fun ImageView.setGlideImageFitCenterResize(image: String, crossinline onResult: (Int, Int) -> Unit) {
    Glide.with(context)
        .load(image)
        .fitCenter()
        .error(R.drawable.no_img_big)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // These are the sizes of the decoded drawable after fitCenter, not necessarily the
                // size of the source file.
                val w = resource.intrinsicWidth
                val h = resource.intrinsicHeight
                // Drawables with no intrinsic size report -1, so the callback is skipped rather
                // than given a zero or negative size.
                if (w > 0 && h > 0) onResult(w, h)
                return false
            }
        })
        .into(this)
}

inline fun View.setOnSingleClickListener(crossinline onSingleClick: (View) -> Unit) {
    // crossinline lets the lambda be captured inside the OnSingleClickListener passed to
    // setOnClickListener.
    setOnClickListener(OnSingleClickListener {
        onSingleClick(it)
    })
}

fun TextView.setTextColorHexOrDefault(rawHex: String, defaultColor: Int) {
    // A blank string becomes null and falls to defaultColor; "ff0000" gains its '#' and becomes
    // "#ff0000".
    val safeHex = rawHex.takeIf { it.isNotBlank() }?.let { if (!it.startsWith("#")) "#$it" else it }
    val color = safeHex?.let {
        try {
            // parseColor throws for bad input; "red" becomes "#red" and fails, so it is logged to
            // Crashlytics and defaultColor is used.
            Color.parseColor(it)
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("setTextColorHexOrDefault parseColor failed for '$it'")
            crashlytics.recordException(e)
            defaultColor
        }
    } ?: defaultColor
    setTextColor(color)
}

fun View?.gone() {
    // A null receiver does nothing, so callers can pass optional views without checking them
    // first.
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun ViewBinding?.visible() {
    // When the binding is null, this?.root is null too, and the nullable visible() ignores it.
    this?.root.visible()
}

fun ViewBinding?.invisible() {
    this?.root.invisible()
}

fun ViewBinding?.gone() {
    this?.root.gone()
}

fun View?.select() {
    this?.isSelected = true
}

fun View?.unSelect() {
    this?.isSelected = false
}

fun RecyclerView.scrollTo(position: Int) {
    val ctx = this.context
    // GridLayoutManager extends LinearLayoutManager and passes this cast; any other layout manager
    // returns without scrolling.
    val lm = layoutManager as? LinearLayoutManager ?: return

    SmoothScroller(ctx).apply {
        // The target position must be set before startSmoothScroll, which reads it when the scroll
        // begins.
        targetPosition = position
    }.also {
        lm.startSmoothScroll(it)
    }
}

// Walks the wrapper chain; an Activity that is finishing or destroyed is not safe for Glide
fun Context?.isValidForGlide(): Boolean {
    // Themed wrappers are peeled off until an Activity is found; null, an Application or a bare
    // base context leaves the loop and counts as valid.
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return !ctx.isFinishing && !ctx.isDestroyed
        ctx = ctx.baseContext
    }
    return true
}

fun RecyclerView.smoothScrollToPositionTop(position: Int) {
    val lm = layoutManager as? LinearLayoutManager ?: return
    val scroller = object : androidx.recyclerview.widget.LinearSmoothScroller(context) {
        // SNAP_TO_START scrolls until the item's top meets the list's top, even when the item is
        // already partly visible.
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
    scroller.targetPosition = position
    lm.startSmoothScroll(scroller)
}

/** Loads [url] into [target] (this view unless another is given), fitted, with the no-image placeholder. */
fun ImageView.loadImage(url: String?, target: ImageView = this, idName: String? = null) {
    // The log line is written only when idName is given, and the load goes to target, which may be
    // a different view.
    idName?.let { logD("loadImage $it: $url") }
    target.setGlideImageFitCenter(url)
}

/** A template colour ("ffffff" or "#ffffff") as a colour code with its '#'; null or blank gives "". */
fun String?.toColorCode(): String = when {
    // Null, "" and "  " all give "", "#fff" is returned as it is, and "fff" gives "#fff".
    isNullOrBlank() -> ""
    startsWith("#") -> this
    else -> "#$this"
}

/** The number in a price field ("12,000원" gives 12000); a field without digits gives 0. */
fun String.parsePrice(): Int = filter { it.isDigit() }.toIntOrNull() ?: 0

/** Clips the image to the shape its [type] names: "O" an oval, "R" rounded corners, any other the plain box. */
fun ImageView.setImageType(type: String) {
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            // getOutline reads the current size whenever the outline is rebuilt, so a
            // 160-pixel-wide "R" image gets corners of radius 20.
            when (type) {
                "O" -> outline.setOval(0, 0, view.width, view.height)
                "R" -> outline.setRoundRect(0, 0, view.width, view.height, view.width / 8f)
                else -> outline.setRect(0, 0, view.width, view.height)
            }
        }
    }
    // Without clipToOutline the outline shapes only the shadow, and the image is still drawn as a
    // rectangle.
    clipToOutline = true
}

/** The width in pixels that the current text takes with this view's paint (padding not included). */
fun TextView.measureTextWidth(): Float = paint.measureText(text.toString())
