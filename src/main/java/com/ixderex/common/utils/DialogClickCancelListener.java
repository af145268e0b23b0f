/*
 * Dialog button handler that passes each click, with its dialog and button index, to
 * Util.cancelDialog; both constructors build the same stateless object.
 */
package com.ixderex.common.utils;

import android.content.DialogInterface;

public final class DialogClickCancelListener implements DialogInterface.OnClickListener {
    public DialogClickCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Util.cancelDialog(dialog, which);
    }

    public DialogClickCancelListener(int i) {
    }
}
