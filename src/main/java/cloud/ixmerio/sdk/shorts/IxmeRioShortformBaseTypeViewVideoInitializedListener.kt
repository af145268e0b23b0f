package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

/**
 * Passes an initialized item to the view's optional callback; a null item or a missing callback
 * does nothing.
 */
internal class IxmeRioShortformBaseTypeViewVideoInitializedListener(
    private val view: IxmeRioShortformBaseTypeView
) : (IxmeRioShortformData?) -> Unit {
    override fun invoke(shortformData: IxmeRioShortformData?) {
        view.videoInitializedListener?.invoke(shortformData ?: return)
    }

}
