package com.ixrerex.boribori.util;

import android.content.DialogInterface;

/**
 * This adapter routes a dialog button click to Utils.ignoreDialogCancel, passing the dialog and
 * the button index.
 */
public final class DialogClickDelegateE implements DialogInterface.OnClickListener {
    public DialogClickDelegateE() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index i is the DialogInterface button constant that was clicked.
        Utils.ignoreDialogCancel(dialogInterface, i);
    }

    public DialogClickDelegateE(int i) {
    }
}
