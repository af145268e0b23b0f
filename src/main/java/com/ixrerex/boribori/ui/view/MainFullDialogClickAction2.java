package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to MainFullActivity.dismissDialog with the same dialog and button index.
 */
public final class MainFullDialogClickAction2 implements DialogInterface.OnClickListener {
   public MainFullDialogClickAction2() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainFullActivity.dismissDialog(dialog, which);
   }

   public MainFullDialogClickAction2(int i) {}
}
