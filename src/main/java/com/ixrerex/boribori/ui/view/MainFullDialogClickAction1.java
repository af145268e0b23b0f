package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to MainFullActivity.onDialogSkipped with the same dialog and button
 * index.
 */
public final class MainFullDialogClickAction1 implements DialogInterface.OnClickListener {
   public MainFullDialogClickAction1() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainFullActivity.onDialogSkipped(dialog, which);
   }

   public MainFullDialogClickAction1(int i) {}
}
