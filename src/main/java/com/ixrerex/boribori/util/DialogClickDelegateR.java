package com.ixrerex.boribori.util;

import android.content.DialogInterface;

/**
 * This dialog button listener cancels the dialog, as the cancel button of Utils.showExitDialog
 * does.
 */
public final class DialogClickDelegateR implements DialogInterface.OnClickListener {
    public DialogClickDelegateR() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index i is the DialogInterface button constant that was clicked.
        dialogInterface.cancel();
    }

    public DialogClickDelegateR(int i) {
    }
}
