/*
 * Dialog base that defaults to the SDK base dialog theme; @JvmOverloads gives Java callers a
 * context-only constructor.
 */
package cloud.ixmerio.sdk.common

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes

open class IxmeRioBaseDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId:Int = R.style.Theme_IxmeRioSDK_Base_Dialog
): Dialog(context, themeResId)
