/*
 * Publishes the item whose shorts view was detached into the view's LiveData; observers see only
 * the latest item.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

internal class IxmeRioShortformBaseTypeViewOnShortsDetachedListener(
    private val view: IxmeRioShortformBaseTypeView
) : (IxmeRioShortformData) -> Unit {

    override fun invoke(data: IxmeRioShortformData) {
        view.onShortsDetachedLiveData.value = data
    }

}
