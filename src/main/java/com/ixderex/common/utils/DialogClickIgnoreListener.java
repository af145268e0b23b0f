/*
 * Dialog button handler that passes each click, with its dialog and button index, to
 * Util.ignoreClick; both constructors build the same stateless object.
 */
package com.ixderex.common.utils;

import android.content.DialogInterface;

public final class DialogClickIgnoreListener implements DialogInterface.OnClickListener {
    public DialogClickIgnoreListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Util.ignoreClick(dialog, which);
    }

    public DialogClickIgnoreListener(int i) {
    }
}
