/*
 * Wraps the dialog styling options, defaulting to a fresh default dialog style.
 */
package cloud.ixmerio.sdk.common

import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class IxmeRioCommonCustomizeData constructor(
    @JvmField var dialogData: IxmeRioCommonCustomizeDialogData = IxmeRioCommonCustomizeDialogData(),
)
