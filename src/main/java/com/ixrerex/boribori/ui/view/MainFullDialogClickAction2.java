package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the dialog, as the positive button of MainFullActivity's deal alert
 * does.
 */
public final class MainFullDialogClickAction2 implements DialogInterface.OnClickListener {
   public MainFullDialogClickAction2() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   public MainFullDialogClickAction2(int i) {}
}
