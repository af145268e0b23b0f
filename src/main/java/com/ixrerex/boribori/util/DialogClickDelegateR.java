package com.ixrerex.boribori.util;

import android.content.DialogInterface;

/**
 * This adapter routes a dialog button click to Utils.cancelDialogClick, passing the dialog and the
 * button index.
 */
public final class DialogClickDelegateR implements DialogInterface.OnClickListener {
    public DialogClickDelegateR() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index i is the DialogInterface button constant that was clicked.
        Utils.cancelDialogClick(dialogInterface, i);
    }

    public DialogClickDelegateR(int i) {
    }
}
