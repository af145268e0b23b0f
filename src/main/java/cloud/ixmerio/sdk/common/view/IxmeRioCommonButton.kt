/*
 * A button that follows the shared typeface in IxmeRioCommon.typefaceLiveData, observing it for
 * the life of a LifecycleOwner context and reapplying it on attach.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attributeSet, defStyle) {
    init {
        (context as? LifecycleOwner)?.let { owner ->
            IxmeRioCommon.typefaceLiveData.observe(owner) {
                typeface = it
            }
        }
        // Removes the default pressed elevation animation.
        stateListAnimator = null
        includeFontPadding = false
        isAllCaps = false
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Covers contexts that are not a LifecycleOwner; a null value leaves the typeface
        // unchanged.
        typeface = IxmeRioCommon.typefaceLiveData.value?: return
    }
}
