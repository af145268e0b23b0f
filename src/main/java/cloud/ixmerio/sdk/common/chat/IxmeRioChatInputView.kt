/*
 * Chat input bar with a text field and a send button; it hands the typed message to a listener and
 * reports its height. The layout is inflated lazily, the first time init touches the field or the
 * button. Messages are sent by button click or by a keyboard send or Enter action. show and hide
 * switch visibility and the soft keyboard, and sending does not clear the text.
 */
package cloud.ixmerio.sdk.common.chat

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.common.R
import cloud.ixmerio.sdk.common.IxmeRioCommon

class IxmeRioChatInputView: ConstraintLayout {

    /**
     * inflate with this as root attaches the layout to this view. The field and the button are
     * looked up inside it.
     */
    private val view: View by lazy { inflate(context, R.layout.view_chat_input_ixmerio, this) }
    private val etChat: EditText by lazy { view.findViewById<EditText>(R.id.etChat)!! }
    private val btSend: Button by lazy { view.findViewById<Button>(R.id.btSend)!! }

    val inputMethodManager: InputMethodManager by lazy { context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    private var sendMessageListener: SendMessageListener? = null

    private var heightChangeListener: HeightChangeListener? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // The button sends without a whitespace check of its own and relies on the text watcher
        // below to keep it disabled.
        this.btSend.setOnClickListener {
            this.sendMessageListener?.send(this.etChat.text.toString())
        }

        this.etChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // The button is enabled only when the text holds a non-whitespace character.
                    // For example "  " disables it and " a" enables it.
                    this@IxmeRioChatInputView.btSend.isEnabled = s.isNotEmpty() && s.trim().isNotEmpty()
                }
                // height is the size from the last layout pass, taken at the moment of each text
                // change.
                this@IxmeRioChatInputView.heightChangeListener?.height(this@IxmeRioChatInputView.height)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // The action is always consumed (returns true). Whitespace-only input is ignored. An IME
        // send action sends if a listener exists, an Enter key-down also sends, and any other
        // action sends nothing.
        this.etChat.setOnEditorActionListener { _, actionId, event ->

            val input = etChat.text.toString()

            if (input.isEmpty() || input.trim().isEmpty()) {
                return@setOnEditorActionListener true
            }

            if (actionId == EditorInfo.IME_ACTION_SEND) {
                this.sendMessageListener ?: return@setOnEditorActionListener true
            } else if (event?.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_DOWN) {
                return@setOnEditorActionListener true
            }
            else {
                this.sendMessageListener ?: return@setOnEditorActionListener true
            }
            this.sendMessageListener?.send(this.etChat.text.toString())
            return@setOnEditorActionListener true
        }

        // The typeface is read once, when the view is built. Later LiveData changes are not
        // applied, and a null value leaves the default typeface.
        this.etChat.typeface = IxmeRioCommon.typefaceLiveData.value
        this.btSend.typeface = IxmeRioCommon.typefaceLiveData.value
    }

    fun setOnSendMessageListener(listener: (message: String) -> Unit) {
        this.sendMessageListener = object : SendMessageListener {
            override fun send(message: String) {
                listener.invoke(message)
            }

        }
    }

    fun setOnHeightChangeListener(listener: (height: Int) -> Unit) {
        this.heightChangeListener = object : HeightChangeListener {
            override fun height(value: Int) {
                listener.invoke(value)
            }
        }
    }

    fun setSendBtnText(text: String) {
        this.btSend.text = text
    }

    fun setMaxLength(length: Int) {
        // This replaces every existing filter with a single length cap. For example,
        // setMaxLength(200) cuts off input past 200 characters.
        this.etChat.filters = arrayOf<InputFilter>(LengthFilter(length))
    }

    fun setHint(hint: String) {
        this.etChat.hint = hint
    }

    fun update(isLandscapeVideo: Boolean) {
        if (isLandscapeVideo) {
            this.setBackgroundResource(R.drawable.bg_common_chat_background_ixmerio)
        }
        else {
            this.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Unlike View.isShown, this checks only this view's own visibility and ignores its ancestors.
     */
    override fun isShown(): Boolean {
        return this.visibility == View.VISIBLE
    }

    /**
     * Focus is requested before asking for the keyboard, so the keyboard opens for the chat field.
     * SHOW_IMPLICIT lets the system decline to show it.
     */
    fun show() {
        this.visibility = View.VISIBLE
        this.etChat.requestFocus()
        this.heightChangeListener?.height(this.height)
        this.inputMethodManager?.showSoftInput(this.etChat, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hide() {
        this.visibility = View.GONE
        // The field's window token identifies the window whose keyboard should close.
        this.inputMethodManager?.hideSoftInputFromWindow(this.etChat.windowToken, 0)
    }

    fun clear() {
        // The text watcher fires on this change, so the send button becomes disabled and the
        // height listener is called.
        this.etChat.setText("")
    }

    interface SendMessageListener {
        fun send(message: String)
    }

    interface HeightChangeListener {
        fun height(value: Int)
    }

}
