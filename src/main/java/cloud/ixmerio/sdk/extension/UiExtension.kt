/*
 * Renders a measured View into a new ARGB_8888 bitmap, or returns null before the View has a
 * measured size.
 */
package cloud.ixmerio.sdk.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

internal fun View.getBitmapFromView(): Bitmap? {
    return if (measuredWidth > 0 && measuredHeight > 0) Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).apply {
        val canvas = Canvas(this)
        draw(canvas)
    } else null
}
