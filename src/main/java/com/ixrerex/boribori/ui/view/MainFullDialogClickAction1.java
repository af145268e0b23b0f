package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing, as the negative button of MainFullActivity's deal alert does;
 * the dialog closes by itself.
 */
public final class MainFullDialogClickAction1 implements DialogInterface.OnClickListener {
   public MainFullDialogClickAction1() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }

   public MainFullDialogClickAction1(int i) {}
}
