/*
 * Lists the push messages passed in the launching intent as a JSON string and lets the user mark
 * one as opened. onCreate wires the toolbar buttons, parses the extra into PushList objects in
 * arrayList, drops expired ones, and then either installs an AlarmAdapter over that same list or
 * shows the empty layout. onResume swaps the list for a push-disabled prompt while the stored push
 * flag is off. onAlarmItemSelected updates a row through the shared list.
 */
package com.ixrerex.boribori.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fingerpush.android.dataset.PushList;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.product.AlarmAdapter;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.databinding.ActivityNoticeBinding;
import com.ixrerex.boribori.ui.base.BaseActivity;
import com.ixrerex.boribori.ui.common.LinearItemDecoration;
import com.ixrerex.boribori.ui.setting.SettingActivity;
import com.ixrerex.boribori.util.TimeUtil;
import com.ixrerex.boribori.util.Utils;

import dagger.android.AndroidInjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeActivity extends BaseActivity implements AlarmAdapter.OnAlarmListItemSelectedInterface{
    ActivityNoticeBinding binding;

    /**
     * Holds only the messages that passed the expiry check. The adapter is given this same list,
     * so adapter positions index it directly.
     */
    private ArrayList<PushList> arrayList = new ArrayList<>();
    private AlarmAdapter adapter;

    @Inject
    PreferenceHelper preferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice);
        binding.imageNoticeBack
            .setOnClickListener(v -> finish());

        binding.imageNoticeHome
            .setOnClickListener(v -> Utils.goMain(NoticeActivity.this));
        binding.layoutNoticeSetting
            .setOnClickListener(v -> startActivity(new Intent(NoticeActivity.this, SettingActivity.class)));
        binding.imageNoticeSearch
            .setOnClickListener(v -> Utils.startWebView(NoticeActivity.this, BoriBoriApp.URL_BRAND_SEARCH));
        binding.layoutNoticeCart
            .setOnClickListener(v -> Utils.startWebView(NoticeActivity.this, BoriBoriApp.URL_CART));

        // The extra is expected to be a JSON object whose PushList.PUSHLIST key holds an array of
        // message objects.
        String alarmData = getIntent().getStringExtra("NoticeActivity");
        try {
            JSONObject jsonObject = new JSONObject(alarmData);
            JSONArray pushArrays = jsonObject.getJSONArray(PushList.PUSHLIST);
            // The count is the length of the whole array and is set before the loop below skips
            // any expired entries.
            binding.textNoticeCount.setText(String.valueOf(pushArrays.length()));

            for (int i = 0; i < pushArrays.length(); i++) {
                // 푸시메시지 7일 지났을때
                if (isAlarmExpired(pushArrays.getJSONObject(i).optString(PushList.DATE))) {
                    continue;
                }

                PushList pushList;
                pushList = new PushList();
                // optString returns an empty string for a missing key, so an entry with absent
                // fields still becomes a PushList with blank values.
                pushList.date = pushArrays.getJSONObject(i).optString(PushList.DATE);
                pushList.msgTag = pushArrays.getJSONObject(i).optString(PushList.MSGTAG);
                pushList.title = pushArrays.getJSONObject(i).optString(PushList.TITLE);
                pushList.content = pushArrays.getJSONObject(i).optString(PushList.CONTENT);
                pushList.link = pushArrays.getJSONObject(i).optString(PushList.LINK);
                pushList.opened = pushArrays.getJSONObject(i).optString(PushList.OPENED);
                pushList.mode = pushArrays.getJSONObject(i).optString(PushList.MODE);
                pushList.imgCheck = pushArrays.getJSONObject(i).optString(PushList.IMGCHECK);
                pushList.imgUrl = pushArrays.getJSONObject(i).optString(PushList.IMGURL);
                pushList.labelCode = pushArrays.getJSONObject(i).optString(PushList.LABELCODE);

                arrayList.add(pushList);
            }

            // If every entry expired or the array was empty, no adapter is created and adapter
            // stays null.
            if (arrayList.isEmpty()) {
                binding.layoutNoticeEmpty.setVisibility(View.VISIBLE);
            } else {
                adapter = new AlarmAdapter(arrayList, this);
                binding.recyclerNotice
                    .addItemDecoration(LinearItemDecoration.getDividerItemDecoration(NoticeActivity.this));
                binding.recyclerNotice.setAdapter(adapter);
            }

        } catch (Exception e) {
            // Any failure in this block abandons the whole list and shows the empty layout. This
            // includes unparsable JSON, a missing array, or a date shorter than eight characters
            // reaching isAlarmExpired.
            e.printStackTrace();
            binding.layoutNoticeEmpty.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();

        // While the app-wide highlighting flag is set, the screen immediately routes to the main
        // screen through the home button's handler.
        if (BoriBoriApp.isBestHighlighting) {
            binding.imageNoticeHome.performClick();
        }

        // This check runs on every resume, so returning from SettingActivity after turning push on
        // brings the list back without recreating the activity.
        if (!preferenceUtils.getBooleanPrefs("KEY_PUSH")) {
            binding.layoutNoticePush.setVisibility(View.VISIBLE);
            binding.recyclerNotice.setVisibility(View.GONE);
            binding.textNoticePush.setOnClickListener(v -> startActivity(new Intent(NoticeActivity.this, SettingActivity.class)));
        } else {
            binding.layoutNoticePush.setVisibility(View.GONE);
            binding.recyclerNotice.setVisibility(View.VISIBLE);
        }
    }
    // 알림 받은 시점으로부터 7일이 지났을때 만료처리
    private boolean isAlarmExpired(String date) {
        String dateYmd;
        Long timeDiff;
        // Only the first eight characters are used, read as yyyyMMdd, and a shorter string throws
        // here. A getDays result above 6 counts as expired: a result of 7 drops the message and a
        // result of 6 keeps it.
        dateYmd = date.substring(0, 8);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
        timeDiff = new TimeUtil(dateYmd, dateFormat).getDays();

        return timeDiff > 6;
    }
    @Override
    public void onAlarmItemSelected(View v, int pos) {
        // The row is marked opened in memory only, and just that position is redrawn. Nothing in
        // this method persists the change.
        PushList pushList = arrayList.get(pos);
        pushList.opened = "Y";
        adapter.notifyItemChanged(pos);
    }
}
