/*
 * Sets the view's LiveData that tells its observers whether the comment input should be shown.
 */
package cloud.ixmerio.sdk.shorts

internal class IxmeRioShortformBaseTypeViewShowCommentInputListener(
    private val view: IxmeRioShortformBaseTypeView
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
       view.showCommentInputLiveData.value = show
    }
}
