/*
 * Passes the comment-input focus flag into the view's LiveData for its observers to act on.
 */
package cloud.ixmerio.sdk.shorts

internal class IxmeRioShortformBaseTypeViewFocusCommentInputListener(
    private val view: IxmeRioShortformBaseTypeView
) : (Boolean) -> Unit  {
    override fun invoke(focus: Boolean) {
        view.focusCommentInputLiveData.value = focus
    }

}
