/*
 * Builds the shortform view model from the context's lifecycle and a new service instance. The
 * context must be a LifecycleOwner; otherwise the code logs REQUIRED_COMPONENT_ACTIVITY under the
 * IxmeRioShortform tag and throws it as an IxmeRioCommonError.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.IxmeRioShortformServiceImpl

internal class IxmeRioShortformBaseTypeViewViewModelInitializer(private val context: Context) :
    () -> IxmeRioShortformViewModel {

    override fun invoke(): IxmeRioShortformViewModel {
        return (context as? LifecycleOwner)?.lifecycle?.let {
            IxmeRioShortformViewModel(it, IxmeRioShortformServiceImpl())
        } ?: run {
            val error = IxmeRioCommonErrorData.REQUIRED_COMPONENT_ACTIVITY
            Log.e("IxmeRioShortform", error.toString())
            throw IxmeRioCommonError(error)
        }
    }
}
