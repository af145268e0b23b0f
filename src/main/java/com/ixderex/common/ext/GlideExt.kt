/*
 * Kotlin extension helpers that load an image string into an ImageView with Glide, wrapping each
 * string in GlideImageModel first. Each loader builds a request, may take error and placeholder
 * drawables from getErrorDrawable and getPlaceHolderDrawable (which switch on the host package
 * name), applies a crop or fit, attaches listeners from onLoadFailedOnly or onLoadSuccessOnly, and
 * ends with into() on the view. The listener factories always return false, so Glide still does
 * its own handling of the result.
 */
package com.ixderex.common.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixderex.common.data.GlideImageModel
import com.ixderex.common.utils.Util
import com.ixderex.common_utils.R

// The drawable depends on which app the module is running in.
fun getErrorDrawable(context: Context): Int {
    return when (context.packageName) {
        "com.tircycle.halfclub" -> {
            R.drawable.primaryError
        }

        "com.ixrerex.boribori" -> {
            R.drawable.secondaryImage
        }

        else -> R.drawable.fallbackImage
    }
}
/**
 * Uses the same package switch as getErrorDrawable, except that the first listed package gets a
 * separate placeholder drawable; the second package uses one drawable for both error and
 * placeholder, and any other package gets fallbackImage.
 */
fun getPlaceHolderDrawable(context: Context): Int {
    return when (context.packageName) {

        "com.tircycle.halfclub" -> {
            R.drawable.primaryPlaceholder
        }

        "com.ixrerex.boribori" -> {
            R.drawable.secondaryImage
        }

        else -> R.drawable.fallbackImage
    }
}

/**
 * Builds a listener that acts only on failure; its success callback returns false, so Glide goes
 * on to set the drawable on the target.
 */
internal fun onLoadFailedOnly(): RequestListener<Drawable> {
    return object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            val errorMessage = "Image failed to load: $model \n${e?.printStackTrace()}"
            // When Glide supplies no exception, a new Exception carrying the same message is
            // passed, so sendCrashlyticsLog always gets a non-null throwable.
            sendCrashlyticsLog(
                errorMessage, e ?: Exception(errorMessage)
            )
            // Returning false lets Glide show the error drawable, if one was set, instead of
            // treating the failure as handled.
            return false
        }
    }
}



/**
 * The optional callback receives the loaded drawable; with null, both callbacks only return false.
 */
internal fun onLoadSuccessOnly(listener: ((drawable: Drawable) -> Unit)? = null
): RequestListener<Drawable> {
    return object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener?.invoke(resource)
            // Returning false keeps Glide's default step of placing the drawable into the target
            // after the callback runs.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }


    }
}

@Deprecated("Deprecated")
fun ImageView.setGlideImageCenterCrop(image: String, onLoaded: ((drawable: Drawable) -> Unit)? = null, function2: ((drawable: Any?) -> Unit)? = null) {
    Glide.with(context)
        .load(com.ixderex.common.data.GlideImageModel(image))
        .error(getErrorDrawable(context))
        .centerCrop()
        .placeholder(getPlaceHolderDrawable(context))
        .listener(onLoadFailedOnly())
        .listener(onLoadSuccessOnly(onLoaded))
        .into(this)
}

@Deprecated("Deprecated")
fun ImageView.setGlideImageCenterCropRound(image: String, roundSize: Float,type:String, onLoaded: ((drawable: Drawable) -> Unit)? = null, function2: ((drawable: Any?) -> Unit)? = null) {
    // Example: roundSize 8.7 with type "PX" gives 8, since toInt truncates; any type other than
    // exactly "DP", including lowercase "dp", takes the pixel branch.
    val roundSizeTO  = if (type == "DP" ) Util.changeDPtoPx(context, roundSize) else roundSize.toInt()
    // roundSize is taken as dp when type is "DP", otherwise as pixels.
    Glide.with(context)
        .load(com.ixderex.common.data.GlideImageModel(image))
        .error(getErrorDrawable(context))
        .transform(CenterCrop(), RoundedCorners(roundSizeTO))
        .listener(onLoadFailedOnly())
        .listener(onLoadSuccessOnly(onLoaded))
        .into(this)
}

@Deprecated("Deprecated")
fun ImageView.setGlideImageCircleCrop(image: String, onLoaded: ((drawable: Drawable) -> Unit)? = null, function2: ((drawable: Any?) -> Unit)? = null) {
    // No placeholder or error drawable is set here, unlike the centre-crop loaders.
    Glide.with(context)
            .load(com.ixderex.common.data.GlideImageModel(image))
            .circleCrop()
            .listener(onLoadFailedOnly())
            .listener(onLoadSuccessOnly(onLoaded))
            .into(this)
}

@Deprecated("Deprecated")
fun ImageView.setGlideImageFitCenter(image: String, onLoaded: ((drawable: Drawable) -> Unit)? = null, function2: ((drawable: Any?) -> Unit)? = null) {
    Glide.with(context)
        .load(com.ixderex.common.data.GlideImageModel(image))
        .fitCenter()
        .placeholder(getPlaceHolderDrawable(context))
        .listener(onLoadFailedOnly())
        .listener(onLoadSuccessOnly(onLoaded))
        .into(this)
}
@Deprecated("Deprecated")
fun ImageView.setHalfGlideBrandImageFitCenter(image: String, onLoaded: ((drawable: Drawable) -> Unit)? = null, function2: ((drawable: Any?) -> Unit)? = null) {
    // Uses a fixed brand placeholder instead of the package-based one, and sets no error drawable.
    Glide.with(context)
        .load(com.ixderex.common.data.GlideImageModel(image))
        .fitCenter()
        .placeholder(R.drawable.brandPlaceholder)
        .listener(onLoadFailedOnly())
        .listener(onLoadSuccessOnly(onLoaded))
        .into(this)
}

@Deprecated("Deprecated")
fun ImageView.setGlideImageCenterCrop(image: String,reqWidth:Int,reqHeight:Int, onLoaded: ((drawable: Drawable) -> Unit)? = null, function2: ((drawable: Any?) -> Unit)? = null) {
    // Decodes at reqWidth by reqHeight pixels instead of the view's measured size.
    Glide.with(context)
            .load(com.ixderex.common.data.GlideImageModel(image))
            .override(reqWidth, reqHeight)
            .error(getErrorDrawable(context))
            .centerCrop()
            .placeholder(getPlaceHolderDrawable(context))
            .listener(onLoadFailedOnly())
            .listener(onLoadSuccessOnly(onLoaded))
            .into(this)

}

@Deprecated("Deprecated")
fun ImageView.setGlideImageCenterCrop(image: String,errorImg:Int, onLoaded: ((drawable: Drawable) -> Unit)? = null, function2: ((drawable: Any?) -> Unit)? = null) {
    // errorImg serves as both the error and the placeholder resource.
    Glide.with(context)
            .load(com.ixderex.common.data.GlideImageModel(image))
            .error(errorImg)
            .centerCrop()
            .placeholder(errorImg)
            .listener(onLoadFailedOnly())
            .listener(onLoadSuccessOnly(onLoaded))
            .into(this)

}



@Deprecated("Deprecated")
fun setImageURL(
    context: Context,
    imageView: ImageView,
    imageUrl: String,
    imgFit: Boolean,
    error: ((Any?) -> Unit)? = null
) {
    // The catches cover only failures raised while building and starting the request, such as
    // Glide.with on a destroyed activity; asynchronous load failures reach the listener instead.
    try {
        Glide.with(context)
            .load(com.ixderex.common.data.GlideImageModel(imageUrl))
            .placeholder(
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.secondaryImage, null
                )
            )
            .listener(onLoadFailedOnly())
            .error(
                ContextCompat.getDrawable(
                    context, R.drawable.secondaryImage
                )
            )
            .into(imageView)
    } catch (e: Exception) {
        error?.invoke(null)
    } catch (e: OutOfMemoryError) {
        // OutOfMemoryError extends Error rather than Exception, so the first catch does not take
        // it; both paths pass null to the callback.
        error?.invoke(null)
    }
}
