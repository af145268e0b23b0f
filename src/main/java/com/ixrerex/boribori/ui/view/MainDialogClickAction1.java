package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to MainActivity.onDialogIgnored with the same dialog and button index.
 */
public final class MainDialogClickAction1 implements DialogInterface.OnClickListener {
   public MainDialogClickAction1() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity.onDialogIgnored(dialog, which);
   }

   public MainDialogClickAction1(int i) {}
}
