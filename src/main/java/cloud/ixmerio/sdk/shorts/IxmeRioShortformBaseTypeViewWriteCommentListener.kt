/*
 * Stores the show-or-hide flag for comment writing in the view's LiveData.
 */
package cloud.ixmerio.sdk.shorts

internal class IxmeRioShortformBaseTypeViewWriteCommentListener(
    private val view: IxmeRioShortformBaseTypeView
) : (Boolean) -> Unit {
    override fun invoke(showHide: Boolean) {
        view.writeCommentLiveData.value = showHide
    }

}
