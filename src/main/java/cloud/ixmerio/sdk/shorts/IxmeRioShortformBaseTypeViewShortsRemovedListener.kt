/*
 * Hands a removed item's identifier, which may be null, straight to the view's remove.
 */
package cloud.ixmerio.sdk.shorts

internal class IxmeRioShortformBaseTypeViewShortsRemovedListener(
    private val view: IxmeRioShortformBaseTypeView
) : (String?) -> Unit {
    override fun invoke(identifier: String?) {
        view.remove(identifier)
    }
}
