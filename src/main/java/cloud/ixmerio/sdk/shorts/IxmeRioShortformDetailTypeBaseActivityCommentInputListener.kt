/*
 * Relays the comment input dialog's callbacks to the activity's full swipe feed view. The shown
 * state, keyboard height and input height go to the view, with a hidden keyboard reported as
 * height 0. Messages typed in the dialog go to the activity's sendComment.
 */
package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.common.chat.IxmeRioCommentInputDialog

class IxmeRioShortformDetailTypeBaseActivityCommentInputListener(private val activity: IxmeRioShortformDetailTypeBaseActivity): IxmeRioCommentInputDialog.Listener {
    override fun show() {
        activity.fullSwipeFeedView.shownCommentInputLiveData(true)
    }

    override fun dismiss() {
        activity.fullSwipeFeedView.shownCommentInputLiveData(false)
    }

    override fun onShowKeyboard(keyboardHeight: Int) {
        activity.fullSwipeFeedView.setKeyboardHeight(keyboardHeight)
    }

    override fun onHideKeyboard() {
        activity.fullSwipeFeedView.setKeyboardHeight(0)
    }

    override fun onGetInputHeight(inputHeight: Int) {
        activity.fullSwipeFeedView.setCommentInputHeight(inputHeight)
    }

    override fun getMessageCallback(): (String) -> Unit {
        return {message: String ->
            activity.sendComment.invoke(message)
        }
    }

}
