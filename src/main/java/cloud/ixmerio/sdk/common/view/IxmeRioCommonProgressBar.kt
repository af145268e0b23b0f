/*
 * Wraps the common progress layout in a ConstraintLayout, inflating it into itself at construction
 * so progress can find the inner bar.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.common.R.id
import cloud.ixmerio.sdk.common.R.layout

class IxmeRioCommonProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up on first access after inflation; unlike the dialog views it has no null assertion.
     */
    val progress by lazy { findViewById<ProgressBar>(cloud.ixmerio.sdk.common.R.id.commonProgressBar) }

    init {
        inflate(context, layout.view_common_progress_ixmerio, this)
    }
}
