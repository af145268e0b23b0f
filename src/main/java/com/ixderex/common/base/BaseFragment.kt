package com.ixderex.common.base

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Base of the module's fragments; [applyInsetPadding] pads a root view by the system bars.
 */
abstract class BaseFragment : Fragment() {

    companion object {
        /** Pads [root] by the system bar insets and hands the insets on unconsumed. */
        @JvmStatic
        fun applyInsetPadding(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // setPadding replaces all four sides, so any padding the root had from its layout is
            // lost.
            root.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom)
            // Returned unconsumed, the insets still reach the child views.
            return insets
        }
    }
}
