package cloud.ixmerio.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view that shows one poster image, scaled to cover the view, behind the preview video.
 */
@SuppressLint("ViewConstructor")
class IxmeRioWebViewPosterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // The image is sized to the view, so there is nothing to scroll.
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

    /** Shows the image at url. */
    fun setImage(url: String) {
        // object-fit cover fills the view and crops the overflow. The transparent body lets the
        // view's transparent background show through.
        val html = "<html><body style=\"margin:0;background:transparent\">" +
            "<img src=\"$url\" style=\"width:100%;height:100%;object-fit:cover\"/></body></html>"
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
