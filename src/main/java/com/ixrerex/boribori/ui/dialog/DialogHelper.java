/*
 * Static shortcuts that build each dialog fragment of the ui.dialog package from the data it needs
 * and show it on the given FragmentManager, plus three plain AlertDialogs for login and logout
 * prompts. Each fragment goes in under a class-name tag. The methods hold no state, so any screen
 * with a FragmentManager or a Context can call them.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.CornerList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.PlanBrandDTO;
import com.ixrerex.boribori.data.model.BrandInfo;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.listener.OnBrandSelectListener;
import com.ixrerex.boribori.listener.OnPlanBrandSelectListener;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {
    
    /**
     * Unlike the other fragment helpers, this one returns the fragment so the caller can keep a
     * handle on it. show() only commits a transaction, so the dialog may not be on screen yet when
     * this returns.
     */
    public static NavigationDialogFragment showNavigationDialog(FragmentManager fm, List<LnbItem> items,
                                                                List<LnbItem> stoolList) {
        NavigationDialogFragment dialogFragment = NavigationDialogFragment.newInstance(items, stoolList);
        // Using the class name as the tag lets a caller look the fragment up later with
        // findFragmentByTag.
        dialogFragment.show(fm, NavigationDialogFragment.class.getName());
        return dialogFragment;
    }
    
    public static void showPermissionDialog(FragmentManager fm) {
        PermissionDialogFragment dialogFragment = PermissionDialogFragment.newInstance();
        // Non-cancelable: the back key and taps outside the dialog do not close it, so the
        // fragment's own buttons must dismiss it.
        dialogFragment.setCancelable(false);
        dialogFragment.show(fm, PermissionDialogFragment.class.getName());
    }
    
    public static void showPushDialog(FragmentManager fm, LnbItem lnbItem,
                                      PushDialogFragment.PushEventListener onPushEventListener) {
        PushDialogFragment dialogFragment = PushDialogFragment.newInstance(lnbItem,
                onPushEventListener);
        // Same non-cancelable setup as the permission dialog; the listener reaches the fragment
        // through newInstance.
        dialogFragment.setCancelable(false);
        dialogFragment.show(fm, PushDialogFragment.class.getName());
    }
    
    public static void showPopupDialog(FragmentManager fm, List<LnbItem> lnbItemList) {
        PopupDialogFragment dialogFragment = PopupDialogFragment.newInstance(lnbItemList);
        dialogFragment.show(fm, PopupDialogFragment.class.getName());
    }
    
    public static void showToastPopupDialog(FragmentManager fm, List<LnbItem> lnbItemList) {
        ToastPopupDialogFragment dialogFragment = ToastPopupDialogFragment.newInstance(lnbItemList);
        dialogFragment.show(fm, PopupDialogFragment.class.getName());
    }
    
    public static void showEndPopupDialog(FragmentManager fm, CornerList cornerList) {
        EndPopupDialogFragment dialogFragment = EndPopupDialogFragment.newInstance(cornerList);
        dialogFragment.show(fm, EndPopupDialogFragment.class.getName());
    }
    
    public static void showBrandSelectDialog(FragmentManager fm, BrandInfo brandInfo, OnBrandSelectListener listener) {
        BrandSelectDialogFragment dialogFragment = BrandSelectDialogFragment.newInstance(brandInfo, listener);
        dialogFragment.show(fm, BrandSelectDialogFragment.class.getName());
    }
    
    public static void showPlanBrandSelectDialog(FragmentManager fm, PlanBrandDTO planBrandDTO, OnPlanBrandSelectListener listener) {
        PlanBrandSelectDialogFragment dialogFragment = PlanBrandSelectDialogFragment.newInstance(planBrandDTO, listener);
        dialogFragment.show(fm, BrandSelectDialogFragment.class.getName());
    }
    
    public static void showMoreDialog(FragmentManager fm, ArrayList<String> names, ArrayList<String> urls) {
        MoreDialogFragment dialogFragment = MoreDialogFragment.newInstance(names, urls);
        dialogFragment.show(fm, MoreDialogFragment.class.getName());
    }
    
    public static void showNewMoreDialog(FragmentManager fm,  ArrayList<DetailList> urls) {
        // Same fragment as showMoreDialog, but built from DetailList items instead of parallel
        // name and URL lists.
        MoreDialogFragment dialogFragment = MoreDialogFragment.newInstance(urls);
        dialogFragment.show(fm, MoreDialogFragment.class.getName());
    }
    
    public static void showLoginDialog(Context context) {
        // One listener serves both buttons. Only BUTTON_POSITIVE opens the login page in a web
        // view; cancel just lets the AlertDialog close itself.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                Utils.startWebView(context, BoriBoriApp.URL_LOGIN);
            }
        };
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_login))
                .setPositiveButton(context.getString(R.string.dialog_ok), listener)
                .setNegativeButton(context.getString(R.string.dialog_cancel), listener)
                .show();
    }
    
    public static void showMemberLoginDialog(Context context) {
        // Same flow as showLoginDialog; only the message string differs.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                Utils.startWebView(context, BoriBoriApp.URL_LOGIN);
            }
        };
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_member_login))
                .setPositiveButton(context.getString(R.string.dialog_ok), listener)
                .setNegativeButton(context.getString(R.string.dialog_cancel), listener)
                .show();
    }
    
    /**
     * Suppresses the lint inspection for a parameter that always receives the same value.
     */
    @SuppressWarnings("SameParameterValue")
    public static void showLogoutDialog(Context context, DialogInterface.OnClickListener listener) {
        // The caller's listener receives both OK and cancel clicks, so it must check the which
        // argument to tell them apart; the dialog closes either way.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_logout))
                .setPositiveButton(context.getString(R.string.dialog_ok), listener)
                .setNegativeButton(context.getString(R.string.dialog_cancel), listener)
                .show();
    }
    
}
