/*
 * Settings screen showing login state, the push toggle, and the installed version compared with a
 * market version read from Firebase Remote Config. onCreate injects dependencies, builds the
 * MainViewModel, wires navigation and the push switch, and starts the asynchronous remote-config
 * fetch whose result lands in setVersionInfo. onResume rebuilds the login row through
 * setCheckLogin. EventBus delivery between onStart and onStop resyncs the push switch after a
 * login signal. Community push changes go through the view model and, on success, are written back
 * into the stored user JSON.
 */
package com.ixrerex.boribori.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.databinding.ActivitySettingBinding;
import com.ixrerex.boribori.ui.dialog.DialogHelper;
import com.ixrerex.boribori.util.DateUtils;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SettingActivity extends AppCompatActivity {
    ActivitySettingBinding binding;

    private MainViewModel mainViewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    PreferenceHelper preferenceUtils;

    /**
     * Scrapes the store page in the background for a version string and updates the version row on
     * the main thread, using the same rules as setVersionInfo. The package name comes from
     * params[0], not from the field of the same name.
     */
    public class MarketVersionCheckerUtils extends AsyncTask<String, Void, String> {
        private final String APP_VERSION_NAME = "6.3.4";
        private final String APP_PACKAGE_NAME = "com.ixrerex.boribori";
        private String STORE_URL = "https://play.google.com/store/apps/details?id=";

        // 사전 작업
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // 쓰레드를 통해 코드 실행(Background)
        @Override
        protected String doInBackground(String... params) {
            try {
                String APP_PACKAGE_NAME = params[0];
                // 앱의 패키지 이름을 통한 마켓에 접속
                Document doc = Jsoup.connect(STORE_URL + APP_PACKAGE_NAME).get();
                // 마켓에서 버전 정보 가져오기
                Elements Version = doc.select(".htlgb");
                String storeVersion;
                // 가져온 정보 값 For문 수행
                for (int i = 0; i < Version.size(); i++) {
                    // 가져온 태그에 있는 text를 추출
                    storeVersion = Version.get(i).text();
                    // The pattern accepts exactly three single digits with any one character
                    // between them, so "6.3.4" matches while "6.10.1" does not. The first matching
                    // element wins.
                    if (Pattern.matches("^[0-9]{1}.[0-9]{1}.[0-9]{1}$", storeVersion)) {
                        return storeVersion;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached on an IOException or when no element matches; onPostExecute treats null as
            // having no market version.
            return null;
        }

        @Override
        protected void onPostExecute(String marketVersion) {
            if (null != marketVersion) {
                binding.textSettingAppVersion.setText(getResources().getString(R.string.setting_current_version) + APP_VERSION_NAME);
                binding.textSettingAppUpdate.setVisibility(View.VISIBLE);
                // A negative comparison result shows the update label and makes a tap on it open
                // the market. Zero or a positive result shows the latest-version label.
                int i = Utils.compareVersionString(APP_VERSION_NAME, marketVersion);
                if (i < 0) {
                    binding.textSettingAppUpdate.setText(getResources().getString(R.string.setting_update));
                    binding.textSettingAppUpdate
                        .setOnClickListener(v -> Utils.goMarket(SettingActivity.this));
                } else {
                    binding.textSettingAppUpdate.setText(getResources().getString(R.string.setting_latest_version));
                }
            } else {
                binding.textSettingAppVersion.setText(getResources().getString(R.string.setting_current_version) + APP_VERSION_NAME);
                binding.textSettingAppUpdate.setText(getResources().getString(R.string.setting_latest_version));
            }
            super.onPostExecute(marketVersion);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        // The view model comes from the injected factory, so AndroidInjection.inject must run
        // before this line.
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        binding.imageSettingBack.setOnClickListener(v -> finish());
        binding.imageSettingHome.setOnClickListener(v -> Utils.goMain(SettingActivity.this));
        binding.imageSettingSearch
            .setOnClickListener(v -> Utils.startWebView(SettingActivity.this, BoriBoriApp.URL_BRAND_SEARCH));
        binding.layoutSettingCart.setOnClickListener(v -> Utils.startWebView(SettingActivity.this, BoriBoriApp.URL_CART));
        binding.layoutSettingServiceCenter
            .setOnClickListener(v -> Utils.startWebView(SettingActivity.this, BoriBoriApp.URL_FAQ + "?tab=1"));
        binding.layoutSettingPhone
            .setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                intent.setData(Uri.parse("tel:0000000000"));
                startActivity(intent);
            });

        // 푸시 설정 버튼
        binding.btnSettingPush.setChecked(preferenceUtils.getBooleanPrefs("KEY_PUSH"));
        // Turning push on clears the stored expiry date, and turning it off stores a date two
        // weeks after today. In both cases Utils.setPush then applies the new state.
        binding.btnSettingPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.btnSettingPush.setChecked(isChecked);
            if (isChecked) {
                preferenceUtils.putStringPrefs("KEY_PUSH_EXPIRE_YMD", "");
            } else {
                preferenceUtils.putStringPrefs("KEY_PUSH_EXPIRE_YMD", DateUtils.getAfterTwoWeeks(DateUtils.getToday()));
            }
            Utils.setPush(SettingActivity.this, preferenceUtils, isChecked, true, "");
        });

        // Only failures thrown while starting the fetch land here; a failed fetch is handled
        // inside the completion listener. The fallback shows the same labels as setVersionInfo
        // does for an empty version.
        try {
            onFirebaseMarketVersion();
        } catch (Exception e) {
            e.printStackTrace();
            binding.textSettingAppVersion.setText(getResources().getString(R.string.setting_current_version) + "6.3.4");
            binding.textSettingAppUpdate.setText(getResources().getString(R.string.setting_latest_version));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume so the login row reflects a login or logout made in another screen.
        setCheckLogin();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events reach getEvent only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String msg) {
        // Every String event arrives here, but only SIGNAL_LOGIN is acted on. If the stored flag
        // differs from the switch, setChecked also fires the change listener set in onCreate,
        // which rewrites the expiry date and calls Utils.setPush.
        if (msg.equals("SIGNAL_LOGIN")) {
            binding.btnSettingPush.setChecked(preferenceUtils.getBooleanPrefs("KEY_PUSH"));
        }
    }

    private void onFirebaseMarketVersion(){
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);

        // The value is passed to fetch in seconds, so a config fetched within the last hour is
        // reused instead of contacting the server again.
        long cacheExpiration = 3600;

        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // activate() is asynchronous, so the value is read once activation completes.
                mFirebaseRemoteConfig.activate().addOnCompleteListener(activateTask -> {
                    // getString falls back to the defaults loaded from remote_config_default when
                    // the fetched config lacks the key. An empty result takes setVersionInfo's
                    // no-comparison branch.
                    String marketVersion = mFirebaseRemoteConfig.getString("market_version");
                    Logger.i("devA SettingActivity onFirebaseMarketVersion value="+marketVersion);
                    setVersionInfo(marketVersion);
                });
            }else{
                Logger.i("devA SettingActivity onFirebaseMarketVersion error");
                // An empty string sends setVersionInfo to its no-comparison branch.
                setVersionInfo("");
            }
        });
    }

    private void setVersionInfo(String marketVersion){
        // Null or empty skips the comparison: only the version text and the latest-version label
        // are set, and the update label's visibility stays as the layout has it. Otherwise a
        // negative result from Utils.compareVersionString shows the update label, and a tap on it
        // opens the market.
        if(marketVersion!=null && !"".equals(marketVersion)){
            binding.textSettingAppVersion.setText(getResources().getString(R.string.setting_current_version) + "6.3.4");
            binding.textSettingAppUpdate.setVisibility(View.VISIBLE);
            int i = Utils.compareVersionString("6.3.4", marketVersion);
            if (i < 0) {
                binding.textSettingAppUpdate.setText(getResources().getString(R.string.setting_update));
                binding.textSettingAppUpdate
                        .setOnClickListener(v -> Utils.goMarket(SettingActivity.this));
            } else {
                binding.textSettingAppUpdate.setText(getResources().getString(R.string.setting_latest_version));
            }
        }else{
            binding.textSettingAppVersion.setText(getResources().getString(R.string.setting_current_version) + "6.3.4");
            binding.textSettingAppUpdate.setText(getResources().getString(R.string.setting_latest_version));
        }
    }

    public void callSetCommunityPush(String memNo, String accessToken, String isRequestOrSchedule, String pushYN){
        Logger.d("devB : SettingActivity, callSetCommunityPush(), memNo = "+memNo+", pushYN = "+pushYN);
        // The observer stays attached for this activity's lifecycle, and statuses other than 90
        // and 92 are ignored. On error the community switch is toggled to reverse its displayed
        // state.
        mainViewModel.setCommunityPush(memNo, accessToken, isRequestOrSchedule, pushYN).observe(this, resource -> {
            // 90: success, 92: error
            switch (resource.status) {
                case 90:
                    Logger.i("devB : SearchFrag, callSetCommunityPush, SUCCESS");
                    setUserDataCommunityPush(pushYN);
                    break;
                case 92:
                    Logger.i("devB : callSetCommunityPush, ERROR = "+resource.message+", TYPE ="+resource.errorType);
                    Toast.makeText(this, R.string.setting_push_community_push_fail_message, Toast.LENGTH_SHORT).show();
                    binding.settingBtnCommunityPush.toggle();
                    break;
            }
        });
    }

    public void setUserDataCommunityPush(String pushYN){
        // KEY_USER_DATA must hold a user JSON object: Gson returns null for a null string, and the
        // assignment below would then throw. Only communityPushYn changes; the other fields are
        // rewritten as Gson serializes them.
        String userData = preferenceUtils.getStringPrefs("KEY_USER_DATA");
        UserData data = new Gson().fromJson(userData, UserData.class);

        data.communityPushYn = pushYN;
        userData = new Gson().toJson(data);

        Logger.d("devB : SettingActivity, result = "+userData);

        preferenceUtils.putStringPrefs("KEY_USER_DATA", userData);
    }

    public void setCheckLogin(){
        if(Utils.isLogin(preferenceUtils)){
            String userData = preferenceUtils.getStringPrefs("KEY_USER_DATA");

            UserData data = new Gson().fromJson(userData, UserData.class);

            // loginYn 0 shows the user's name; any other value shows the user ID.
            if(data.loginYn == 0){
                binding.textSettingId.setText(data.name);
            }else{
                binding.textSettingId.setText(data.userId);
            }
            binding.textSettingLogin.setText(getString(R.string.logout));

            binding.textSettingLogin.setOnClickListener(v -> {
                DialogHelper.showLogoutDialog(this, (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // After logout, WebView session cookies are dropped and the activity
                        // restarts itself and finishes. The fresh instance then builds the
                        // logged-out row from the layout, because the else branch below never
                        // resets the label text.
                        Utils.setLogout(this, preferenceUtils);

                        CookieManager cookieManager1 = CookieManager.getInstance();
                        cookieManager1.setAcceptCookie(true);
                        cookieManager1.removeSessionCookie();


                    Intent intent = new Intent(this, SettingActivity.class);
                    startActivity(intent);
                    finish();
                    }
                });
            });
        }else{
            // When logged out, the label keeps its layout text and a tap opens the login page in
            // the web view.
            binding.textSettingLogin.setOnClickListener(v -> {
                Utils.startWebView(SettingActivity.this, BoriBoriApp.URL_LOGIN);
            });
        }
    }
}
