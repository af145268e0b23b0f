/*
 * Publishes an identifier and product pair into the view's LiveData. If either argument is null,
 * the return inside Pair's arguments exits first and the LiveData stays unchanged.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData

internal class IxmeRioShortformBaseTypeViewProductDataListener(
    private val view: IxmeRioShortformBaseTypeView
) : (IxmeRioShortformIdentifier?, IxmeRioShortformProductData?) -> Unit {
    override fun invoke(identifier: IxmeRioShortformIdentifier?, productData: IxmeRioShortformProductData?) {
        view.productDataLiveData.value = Pair(identifier ?: return, productData ?: return)
    }
}
