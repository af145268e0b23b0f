package com.ixrerex.boribori.util;

import android.content.DialogInterface;

/**
 * This dialog button listener does nothing, as the cancel button of Utils.showLoginRequiredDialog
 * does; the dialog closes by itself.
 */
public final class DialogClickDelegateE implements DialogInterface.OnClickListener {
    public DialogClickDelegateE() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index i is the DialogInterface button constant that was clicked.
    }

    public DialogClickDelegateE(int i) {
    }
}
