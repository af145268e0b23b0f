/*
 * An edit text that takes the shared typeface from IxmeRioCommon.typefaceLiveData, updating while
 * a LifecycleOwner context is active and again on each attach, with font padding off.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attributeSet, defStyle) {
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
        // A null shared value returns early and keeps the current typeface.
        typeface = IxmeRioCommon.typefaceLiveData.value?: return
    }
}
