/*
 * Dialog click listener that forwards the dialog and the pressed button's index to
 * MainActivity.Companion.cancelDialog.
 */
package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

public final class MainDialogClickAction2 implements DialogInterface.OnClickListener {
   public MainDialogClickAction2() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity.Companion.cancelDialog(dialog, which);
   }

   public MainDialogClickAction2(int i) {}
}
