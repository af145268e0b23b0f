package com.ixrerex.boribori.util;

import android.content.DialogInterface;

/**
 * This adapter routes a dialog button click to Utils.dismissDialog.
 */
public final class DialogClickDelegateP implements DialogInterface.OnClickListener {
    public DialogClickDelegateP() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index i is the DialogInterface button constant that was clicked.
        Utils.dismissDialog(dialogInterface, i);
    }

    public DialogClickDelegateP(int i) {
    }
}
