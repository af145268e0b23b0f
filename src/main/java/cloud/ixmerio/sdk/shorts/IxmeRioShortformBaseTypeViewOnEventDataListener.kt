/*
 * Forwards each adapter event data object unchanged into the view's onEventLiveData for its
 * observers.
 */
package cloud.ixmerio.sdk.shorts

internal class IxmeRioShortformBaseTypeViewOnEventDataListener(
    private val view: IxmeRioShortformBaseTypeView
) : (IxmeRioShortformOnEventData) -> Unit {
    override fun invoke(data: IxmeRioShortformOnEventData) {
        view.onEventLiveData.value = data
    }

}
