/*
 * Pairs the calling context with the share data and sets the pair on the view's LiveData for its
 * observers.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context

internal class IxmeRioShortformBaseTypeViewShareDataListener(
    private val view: IxmeRioShortformBaseTypeView
) : (Context, IxmeRioShortformShareData) -> Unit {
    override fun invoke(activity: Context, data: IxmeRioShortformShareData) {
        view.shareDataLiveData.value = Pair(activity,data)
    }
}
