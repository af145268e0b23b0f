/*
 * Stores the swipe-down flag in the view's LiveData; setting value must happen on the main thread.
 */
package cloud.ixmerio.sdk.shorts

internal class IxmeRioShortformBaseTypeViewEnableSwipeDownListener(
    private val view: IxmeRioShortformBaseTypeView
) : (Boolean) -> Unit  {
    override fun invoke(enabled:Boolean) {
        view.enableSwipeDownLiveData.value = enabled
    }
}
