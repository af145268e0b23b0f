/*
 * Cancel-button listener that passes the dialog and button index to onDialogCancel on
 * WebActivity's web-view client listener class.
 */
package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

public final class WebDialogClickAction2 implements DialogInterface.OnClickListener {
   public WebDialogClickAction2() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      WebActivity$mWebViewClientListener$1.onDialogCancel(dialog, which);
   }

   public WebDialogClickAction2(int i) {}
}
