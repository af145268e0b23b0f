/*
 * A text view that uses the shared typeface from IxmeRioCommon.typefaceLiveData, observed for a
 * LifecycleOwner context's lifetime and reapplied whenever the view attaches.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attributeSet, defStyle) {
    init {
        (context as? LifecycleOwner)?.let { owner ->
            IxmeRioCommon.typefaceLiveData.observe(owner) {
                typeface = it
            }
        }
        includeFontPadding = false
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Catches contexts that are not a LifecycleOwner; a null value leaves the typeface as it
        // is.
        typeface = IxmeRioCommon.typefaceLiveData.value?: return
    }
}
