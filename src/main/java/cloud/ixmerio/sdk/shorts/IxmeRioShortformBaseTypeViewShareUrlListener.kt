/*
 * Pairs the calling context with the share URL and sets the pair on the view's LiveData.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context

internal class IxmeRioShortformBaseTypeViewShareUrlListener(
    private val view: IxmeRioShortformBaseTypeView
) : (Context,String) -> Unit {
    override fun invoke(activity: Context, url: String) {
        view.shareUrlLiveData.value = Pair(activity,url)
    }
}
