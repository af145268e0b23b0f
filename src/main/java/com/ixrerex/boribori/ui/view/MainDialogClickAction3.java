package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to MainActivity.onDialogDismissedSilently with the dialog and button
 * index.
 */
public final class MainDialogClickAction3 implements DialogInterface.OnClickListener {
   public MainDialogClickAction3() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity.onDialogDismissedSilently(dialog, which);
   }

   public MainDialogClickAction3(int i) {}
}
