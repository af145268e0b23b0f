/*
 * Binds the footer with account and information links. On each bind, the login label depends on
 * whether the KEY_USER_DATA preference holds a non-empty string. A signed-in user sees logout,
 * which asks for confirmation, calls Utils.setLogout and then swaps the label back to login
 * through setFooterLogoutState; otherwise the login state is set directly. Every other link opens
 * its URL in a web view with the screen name common, and all but the service subscription link
 * also log a footer event through DataStoryUtils.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.ui.dialog.DialogHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

public class Holder_Copyright extends BaseViewHolder {

    /**
     * The eight footer text views are looked up once in the constructor, and their listeners are
     * set again on every bind.
     */
    private TextView text_copyright_login;
    private TextView text_copyright_my_page;
    private TextView text_copyright_faq;
    private TextView text_copyright_user_guide;
    private TextView text_copyright_private_policy;
    private TextView text_copyright_youth_policy;
    private TextView text_copyright_license_info;
    private TextView text_copyright_confirm_subscribe_to_service;

    public Holder_Copyright(View itemView , final PreferenceHelper pref) {
        super(itemView);
        text_copyright_login = itemView.findViewById(R.id.text_copyright_login);
        text_copyright_my_page = itemView.findViewById(R.id.text_copyright_my_page);
        text_copyright_faq = itemView.findViewById(R.id.text_copyright_faq);
        text_copyright_user_guide = itemView.findViewById(R.id.text_copyright_user_guide);
        text_copyright_private_policy = itemView.findViewById(R.id.text_copyright_private_policy);
        text_copyright_youth_policy = itemView.findViewById(R.id.text_copyright_youth_poilcy);
        text_copyright_license_info = itemView.findViewById(R.id.text_copyright_license_info);
        text_copyright_confirm_subscribe_to_service = itemView.findViewById(R.id.text_copyright_confirm_subscribe_to_service);
    }

    @Override
    public void bind(Object item, PreferenceHelper pref, int position, int itemViewType, String screenName) {
        // An empty stored user-data string means no signed-in user. The check runs on each bind,
        // so a recycled footer reflects the current preference rather than its earlier state.
        if(!pref.getStringPrefs("KEY_USER_DATA").isEmpty()){
            text_copyright_login.setText(R.string.logout);
            text_copyright_login.setOnClickListener(v -> {
                DialogHelper.showLogoutDialog(itemView.getContext(), (dialog, which) -> {
                    // Only the positive button logs out; any other button leaves the label and
                    // listener unchanged. After logout, the label and listener are switched at
                    // once, without waiting for a rebind.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Utils.setLogout(itemView.getContext() , pref);
                        setFooterLogoutState(pref);
                    }
                });
            });
        }else{
            setFooterLogoutState(pref);
        }

        // Event labels per link: mypage, faq, company for the license info link, and terms for the
        // user guide, private policy and youth policy links. Those three links share terms, so
        // they look the same in the logs.
        text_copyright_my_page.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_MY_PAGE, "common");
            DataStoryUtils.loggingDataStory(itemView.getContext() , "common" , "common" , "footer" , "mypage" , "" , "" , pref);
        });
        text_copyright_faq.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_FAQ, "common");
            DataStoryUtils.loggingDataStory(itemView.getContext() , "common" , "common" , "footer" , "faq" , "" , "" , pref);
        });
        text_copyright_user_guide.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_USER_GUIDE, "common");
            DataStoryUtils.loggingDataStory(itemView.getContext() , "common" , "common" , "footer" , "terms" , "" , "" , pref);
        });
        text_copyright_private_policy.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_PRIVATE_POLICY, "common");
            DataStoryUtils.loggingDataStory(itemView.getContext() , "common" , "common" , "footer" , "terms" , "" , "" , pref);
        });
        text_copyright_youth_policy.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_YOUTH_POLICY, "common");
            DataStoryUtils.loggingDataStory(itemView.getContext() , "common" , "common" , "footer" , "terms" , "" , "" , pref);
        });
        text_copyright_license_info.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_LICENSEE_INFO, "common");
            DataStoryUtils.loggingDataStory(itemView.getContext() , "common" , "common" , "footer" , "company" , "" , "" , pref);
        });

        // OR-ing in the underline flag keeps the existing paint flags, and doing it again on later
        // binds changes nothing.
        text_copyright_confirm_subscribe_to_service.setPaintFlags(text_copyright_confirm_subscribe_to_service.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // This link opens its page without logging a data story event.
        text_copyright_confirm_subscribe_to_service.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_SUBSCRIBE_TO_SERVICE, "common");
        });

    }

    /**
     * Restores the login label and makes a tap open the login page and log a login event. It is
     * used both for signed-out binds and right after a confirmed logout.
     */
    private void setFooterLogoutState(PreferenceHelper pref){
        text_copyright_login.setText(R.string.login);

        text_copyright_login.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), BoriBoriApp.URL_LOGIN, "common");
            DataStoryUtils.loggingDataStory(itemView.getContext() , "common" , "common" , "footer" , "login" , "" , "" , pref);
        });
    }

}
