package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to MainActivity.onDialogNegativeCancel with the dialog and button index.
 */
public final class MainDialogClickAction4 implements DialogInterface.OnClickListener {
   public MainDialogClickAction4() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity.onDialogNegativeCancel(dialog, which);
   }

   public MainDialogClickAction4(int i) {}
}
