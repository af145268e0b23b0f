/*
 * Confirm-button listener that hands the dialog and button index to onDialogConfirm on
 * WebActivity's web-view client listener class.
 */
package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

public final class WebDialogClickAction1 implements DialogInterface.OnClickListener {
   public WebDialogClickAction1() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      WebActivity$mWebViewClientListener$1.onDialogConfirm(dialog, which);
   }

   public WebDialogClickAction1(int i) {}
}
