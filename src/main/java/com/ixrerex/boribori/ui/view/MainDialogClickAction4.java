package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the dialog, as MainActivity's close button onDialogCancelClick does.
 */
public final class MainDialogClickAction4 implements DialogInterface.OnClickListener {
   public MainDialogClickAction4() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   public MainDialogClickAction4(int i) {}
}
