/*
 * Publishes the item whose shorts view was attached into the view's LiveData; observers see only
 * the latest item.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

internal class IxmeRioShortformBaseTypeViewOnShortsAttachedListener(
    private val view: IxmeRioShortformBaseTypeView
) : (IxmeRioShortformData) -> Unit {

    override fun invoke(data: IxmeRioShortformData) {
        view.onShortsAttachedLiveData.value = data
    }

}
