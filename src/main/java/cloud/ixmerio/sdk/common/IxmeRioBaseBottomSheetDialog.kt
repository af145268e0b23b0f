/*
 * Bottom sheet base that uses the SDK base bottom sheet theme unless the caller passes another
 * style; @JvmOverloads adds a context-only constructor for Java.
 */
package cloud.ixmerio.sdk.common

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog

open class IxmeRioBaseBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId:Int = R.style.Theme_IxmeRioSDK_Base_BottomSheetDialog
): BottomSheetDialog(context, themeResId)
