package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing, as MainActivity's do-nothing dialog buttons (the empty
 * callbacks of its deal-unavailable alert, onDialogIgnoreClick) do; the dialog closes by itself.
 */
public final class MainDialogClickAction1 implements DialogInterface.OnClickListener {
   public MainDialogClickAction1() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }

   public MainDialogClickAction1(int i) {}
}
