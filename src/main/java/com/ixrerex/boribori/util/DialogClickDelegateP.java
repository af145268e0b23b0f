package com.ixrerex.boribori.util;

import android.content.DialogInterface;

/**
 * This dialog button listener cancels the dialog, as the close button of
 * Utils.showNotificationSettingsDialog does.
 */
public final class DialogClickDelegateP implements DialogInterface.OnClickListener {
    public DialogClickDelegateP() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index i is the DialogInterface button constant that was clicked.
        dialogInterface.cancel();
    }

    public DialogClickDelegateP(int i) {
    }
}
