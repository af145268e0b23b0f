package com.ixrerex.boribori.ui.view;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses the dialog without cancelling it, as both buttons of MainActivity's
 * deal-unavailable alert for SIGNAL_DEAL do.
 */
public final class MainDialogClickAction3 implements DialogInterface.OnClickListener {
   public MainDialogClickAction3() {}

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   public MainDialogClickAction3(int i) {}
}
