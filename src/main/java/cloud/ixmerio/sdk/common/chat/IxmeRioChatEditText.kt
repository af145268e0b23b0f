/*
 * Chat input field that blocks the text selection action menu and turns off spelling suggestions.
 */
package cloud.ixmerio.sdk.common.chat

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import cloud.ixmerio.sdk.common.view.IxmeRioCommonEditText

class IxmeRioChatEditText: IxmeRioCommonEditText {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Returning false from onCreateActionMode cancels the action mode, so selecting text never
        // shows a copy/paste toolbar. Only this two-argument constructor installs the callback and
        // the line settings below.
        this.customSelectionActionModeCallback = object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {
            }

        }

        // Limits the field to three visible lines and wraps long text instead of scrolling it
        // sideways.
        this.maxLines = 3
        this.setHorizontallyScrolling(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Returning false turns off the suggestion popup for misspelled or replaceable words in this
     * field.
     */
    override fun isSuggestionsEnabled(): Boolean = false
}
