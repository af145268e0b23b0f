/*
 * Runs the launch screen. It reads launch-source data from the incoming intent, clears saved login
 * data unless auto-login was chosen, and shows the splash image cached from the last run. It then
 * waits for a Wi-Fi or cellular network before asking MainViewModel for the mobile configuration.
 * A success response sets Remote Config flags, picks the host and rewrites the shared URL fields
 * on BoriBoriApp, then runs a version check; passing it (or deferring an optional update) leads to
 * init, which packs banners, popups and menu data into a Bundle and starts MainActivity. Repeated
 * API failures fall back to a Realtime Database status node, and the advertising ID is read on a
 * background task and posted with member and device ids.
 */
package com.ixrerex.boribori.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.nethru.android.applogging.WLAppTrackLogging;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.GlideApp;
import com.ixrerex.boribori.IntentService;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.MobileResponse;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.api.model.VersionInfo;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CheckHostTypeModel;
import com.ixrerex.boribori.data.model.CheckSearchRollBackModel;
import com.ixrerex.boribori.data.model.LiveBannerItem;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.data.model.RecommendBannerItem;
import com.ixrerex.boribori.data.model.StatusModel;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.ui.base.BaseActivity;
import com.ixrerex.boribori.ui.dialog.NavigationDialogFragment;
import com.ixrerex.boribori.ui.main.HomeFragment;
import com.ixrerex.boribori.ui.main.MainActivity;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds its launch state in instance fields and writes its results into static fields on
 * BoriBoriApp and HomeFragment, so later screens see values chosen here.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Push link taken from the launch intent; stays null when the extra is absent, and when set it
     * is forwarded to MainActivity under KEY_WEB_LINK.
     */
    private String mPushLink;
    /**
     * Counts delayed re-requests after a status 92 response; with the "< 2" test in
     * callGetMobileAPI, two retries run before the Realtime Database fallback is used.
     */
    private int apiErrorAlertCount = 0;
    /**
     * Splash image URL; a non-empty value both triggers the Glide load in onCreate and adds a 200
     * ms delay before MainActivity starts in init.
     */
    private String splashImage = "";
    /**
     * Marks that the single automatic network retry has already run; once true, a failed check
     * shows the alert instead of scheduling another retry.
     */
    private boolean retry = false;

    /**
     * Assigned in onCreate before checkNetworkConnection runs, because callGetMobileAPI and
     * setMemAdsIdLog both call into it.
     */
    MainViewModel mainViewModel;

    /**
     * Filled by AndroidInjection.inject in onCreate; it must be set before the ViewModelProviders
     * lookup.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Filled by the same injection; setAutoLogin, the splash image lookup and the Remote Config
     * handlers all read or write through it.
     */
    @Inject
    PreferenceHelper preferenceUtils;

    private ImageView image_splash_intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs after the layout is set but before any use of preferenceUtils or
        // viewModelFactory, so moving it below setAutoLogin would leave those fields null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AndroidInjection.inject(this);

        // The intent checks run first, so BoriBoriApp records scheme, Kakao and push launch data
        // before any network request is made.
        if (getIntent() != null) {
            BoriBoriApp.checkHalfSchema(getIntent(), this);
            BoriBoriApp.checkKakao(getIntent());

            // The push link is read before checkPush and the partner log, since both use it.
            mPushLink = getIntent().getStringExtra(IntentService.DATA_LINK);
            BoriBoriApp.checkPush(getIntent(), this, mPushLink);

            // With m_nStartWithIntent 0 the partner log always runs; with 1 it runs only for a
            // non-null push link that lacks "type=hometab_app"; any other value skips it.
            if (BoriBoriApp.m_nStartWithIntent == 0) {
                loggingPartnerID();
            } else if (BoriBoriApp.m_nStartWithIntent == 1) {
                if (mPushLink != null && !mPushLink.contains("type=hometab_app")) {
                    loggingPartnerID();
                }
            }
        }

        // ResolutionUtils is set up with this activity before the ViewModel and views are
        // obtained.
        new ResolutionUtils();
        ResolutionUtils.initData(this);

        // ViewModel
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);

        // The image view must be found before the delayed Glide load below refers to it.
        image_splash_intro = findViewById(R.id.image_splash_intro);

        // Runs before the network check so that stale user data is cleared before setMemAdsIdLog
        // later reads KEY_USER_DATA.
        setAutoLogin();

        // The value was saved by init on an earlier launch from the BM_FM_003 corner; the isEmpty
        // test below assumes the helper returns a non-null string.
        splashImage = preferenceUtils.getStringPrefs("KEY_SPLASH_IMAGE");
        if (!splashImage.isEmpty()) {
            // The load is posted 100 ms later on the main looper; Glide failures are recorded to
            // Crashlytics so they do not stop the launch.
            new Handler().postDelayed(() -> {
                try {
                    GlideApp.with(SplashActivity.this)
                            .load(splashImage)
                            .into(image_splash_intro);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("SplashActivity onCreate glide error");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            },100);
        }

        // Everything after this point (API call, version check, start of MainActivity) is driven
        // from the network check.
        checkNetworkConnection();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so getEvent only receives events while the activity
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here matches the onStart registration; leaving it out would keep the
        // stopped activity registered with the default bus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends one tracking request built from BoriBoriApp.getMnm(); an empty value is replaced with
     * a fixed default code before the URL is formed.
     */
    private void loggingPartnerID(){
        String mnm = BoriBoriApp.getMnm();
        if ("".equals(mnm))
            mnm = "b_hybrid_m";
        // Any exception from building or sending the log is printed and swallowed, so tracking
        // never blocks the launch.
        try {
            String logUrl = "http://app.ad_nm.shop.example?_n_m2=" + mnm + "&_m=BRMHM&_d=app&_c=";
            WLAppTrackLogging.logging(this, logUrl);
            Logger.e("devB datastory Log="+logUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Computes a SHA digest of each signing certificate of the app package and shows it
     * Base64-encoded in the log and in a toast.
     */
    private void getHashKey(){
        try {
            // GET_SIGNATURES fills packageInfo.signatures, which the loop below walks one
            // certificate at a time.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.ixrerex.boribori", PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                // A fresh MessageDigest is made per signature so each digest covers only that
                // certificate's bytes.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Logger.e("devB key_hash="+Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Toast.makeText(getApplicationContext(),"key_hash="+Base64.encodeToString(md.digest(), Base64.DEFAULT),Toast.LENGTH_LONG).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 네트워크 상태 체크
     */
    private void checkNetworkConnection() {

        // Gives the network one automatic second chance: the first failure waits 300 ms and checks
        // again, the second failure shows the alert, and success starts the API call and the
        // advertising-ID task.
        boolean isNetwork = isNetworkConnected();

        if (!isNetwork) {
            Logger.e("devB SplashActivity checkNetworkConnection fail");
            // retry is never reset, so after the alert's retry button any further failure shows
            // the alert again at once rather than waiting another 300 ms.
            if (retry) {
                Logger.e("devB SplashActivity checkNetworkConnection retry fail");
                showNetworkNotConnectedAlert(this);
            } else {
                // The re-check is posted to the main looper, so the retry runs on the UI thread
                // like the first call.
                new Handler().postDelayed(() -> {
                    Logger.e("devB SplashActivity checkNetworkConnection retry postDelayed");
                    retry = true;
                    checkNetworkConnection();
                }, 300);
            }
        } else {
            Logger.e("devB SplashActivity checkNetworkConnection success");

            // The API request starts before the ADID task; the two run independently and neither
            // waits for the other.
            callGetMobileAPI();

            // AsyncTask.execute is called from the main thread here; when checkNetworkConnection
            // already runs there, runOnUiThread runs the block at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getADIDTask getAdIdTask = new getADIDTask();
                    getAdIdTask.execute();
                }
            });

        }
    }

    /**
     * 네트워크 연결 여부 확인
     *
     * @return true : 연결 , false : 미연결
     */
    private boolean isNetworkConnected() {
        // API 23 (M) and above use NetworkCapabilities; older versions fall back to the
        // NetworkInfo type check.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return postVersionNetworkCheck(connectivityManager);
        } else {
            return preVersionNetworkCheck(connectivityManager);
        }
    }

    /**
     * Counts the active network as usable only when its type is mobile or Wi-Fi; a null active
     * network or any other type (for example Ethernet) yields false.
     */
    private boolean preVersionNetworkCheck(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null &&
                (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE || networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Only Wi-Fi or cellular transport counts as connected; a network with any other transport
     * alone, or no capabilities at all, yields false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean postVersionNetworkCheck(ConnectivityManager connectivityManager) {
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }


    /**
     * Guards showNetworkNotConnectedAlert so a failure to show the dialog triggers at most one
     * extra network check.
     */
    private int retryCount = 0;

    /**
     * 네트워크 미연결 상태 Alert
     */
    private void showNetworkNotConnectedAlert(Context context) {
        // Builds a non-dismissable dialog: the positive button runs checkNetworkConnection again,
        // the negative one moves the task back and kills the process, and neither the back key nor
        // an outside tap can close it.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("네트워크에 접속할 수 없습니다. 네트워크 연결 상태를 확인해주세요.")
                    .setPositiveButton("재시도", (dialog, which) -> checkNetworkConnection())
                    .setNegativeButton("취소", (dialog, which) -> {
                        // The task is sent to the background before the process is killed, so the
                        // user returns to the launcher instead of seeing the splash screen
                        // disappear.
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    });
            AlertDialog dialog = builder.create();
            // Together with setCanceledOnTouchOutside, this forces the user to choose retry or
            // cancel.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("showNetworkNotConnectedAlert error retryCount=" + retryCount);
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();

            // Setting retryCount to 1 marks for the Crashlytics log above that the next alert
            // failure came from a retry. If the alert itself cannot be shown the first time, the
            // network is checked once more instead of leaving the splash screen with no way forward.
            if (retryCount == 0) {
                retryCount = 1;
                checkNetworkConnection();
            }
        }
    }

    /**
     * Firebase RealTime DB 상태 체크
     */
    private void checkFirebaseState() {
        // Fallback after the API fails three times: reads the "V4" node once into a StatusModel
        // and lets checkErrorState decide the next screen; a cancelled read is only logged.
        FirebaseDatabase.getInstance().getReference("V4").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                StatusModel status = dataSnapshot.getValue(StatusModel.class);
                Logger.i("Firebase RealTime DB Values, E= " + status.getE());

                checkErrorState(status);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Logger.i("Firebase RealTime DB Error - " + error.toString());
            }
        });
    }

    /**
     * Reads the "SE" node once and sets HomeFragment.flag_search_version to 1 when its R field is
     * 1, otherwise 0; on a parse exception or a cancelled read the flag keeps its previous value.
     */
    private void checkSearchRollBack() {
        FirebaseDatabase.getInstance().getReference("SE").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    CheckSearchRollBackModel checkSearchRollBack = dataSnapshot.getValue(CheckSearchRollBackModel.class);
                    int isRollBack = checkSearchRollBack.getR();
                    if (isRollBack == 1) {
                        HomeFragment.flag_search_version = 1;
                    } else {
                        HomeFragment.flag_search_version = 0;
                    }

                    Logger.d("devA : SplashActivity, checkSearchRollBack(), isRollBack = " + isRollBack);
                } catch (Exception e) {
                    Logger.i("devA : SplashActivity, checkSearchRollBack(), onDataChange(), Exception = " + e);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Logger.i("devA : SplashActivity, checkSearchRollBack() Error, msg = "+error.toException());
            }
        });
    }

    /**
     * Realtime Database fallback for host selection: D equal to "P" selects HTTP, while any other
     * value, a parse exception or a cancelled read selects HTTPS.
     */
    private void onRDBGetHostType() {
        FirebaseDatabase.getInstance().getReference("H").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    CheckHostTypeModel checkHostType = dataSnapshot.getValue(CheckHostTypeModel.class);
                    String hostType = checkHostType.getD();

                    Logger.i("devA : SplashActivity, onRDBGetHostType(), run, hostType = "+hostType);
                    if (hostType.equals("P")) {
                        setHostType(BoriBoriApp.HOST_TYPE_HTTP);
                    } else {
                        setHostType(BoriBoriApp.HOST_TYPE_HTTPS);
                    }
                } catch (Exception e) {
                    Logger.i("devA : SplashActivity, onRDBGetHostType(), onDataChange(), Exception = " + e);
                    setHostType(BoriBoriApp.HOST_TYPE_HTTPS);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Logger.i("devA : SplashActivity, onRDBGetHostType() Error, msg = "+error.toException());
                setHostType(BoriBoriApp.HOST_TYPE_HTTPS);
            }
        });
    }

    /**
     * R equal to 0 opens v2_url and any other value opens v1_url; the activity finishes in both
     * cases.
     */
    private void checkRollBackState(StatusModel status) {
        int rollBackState = status.getR();
        if (rollBackState == 0) {
            Utils.goWebPage(this, status.getV2_url());
        } else {
            Utils.goWebPage(this, status.getV1_url());
        }

        finish();
    }

    /**
     * 에러 상태 체크
     */
    private void checkErrorState(StatusModel status) {
        // E equal to 0 opens the status URL and finishes; 1 shows the N message in a
        // non-cancelable alert whose OK finishes; any other value leaves the splash screen as it
        // is.
        int errorState = status.getE();
        if (errorState == 0) {
            Utils.goWebPage(this, status.getUrl());
            finish();
        } else if (errorState == 1) {
            AlertDialog.Builder alert;
            alert = new AlertDialog.Builder(SplashActivity.this);
            alert.setMessage(status.getN());
            alert.setPositiveButton("확인", (dialog, which) -> finish());
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * Attaches a listener to the ".info/connected" path; the one-element array lets the anonymous
     * listener write a flag that the enclosing method can also read.
     */
    private boolean isFirebaseConnected() {
        DatabaseReference connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");

        final boolean[] connected = {false};

        connectedRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The listener stays attached, so every later connection change overwrites
                // connected[0] and logs the new state.
                connected[0] = snapshot.getValue(Boolean.class);
                if (connected[0]) {
                    Logger.i("Firebase RealTime DB connected");
                } else {
                    Logger.i("Firebase RealTime DB not connected");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Logger.i("Firebase RealTime DB Error - " + error.toString());
            }
        });

        // The method returns whatever connected[0] holds at the moment of return.
        return connected[0];
    }

    /**
     * Observes the LiveData from getMobile() with this activity as lifecycle owner; status 90 runs
     * the Remote Config handlers and, when data is present, the version check, while status 92
     * retries or falls back.
     */
    private void callGetMobileAPI() {
        // status 90: success, 92: error
        mainViewModel.getMobile().observe(this, m -> {
            // On success, host type and A/B flags are requested before versionCheck, but their
            // results arrive asynchronously and may land after MainActivity has started.
            if (m.status == 90) {
                onFirebaseABTest();
                onFirebaseGetHostType();

                if(m.data != null) {
                    versionCheck(m.data.data);
                }

            } else if (m.status == 92) {
                Logger.i("error = " + m.message);
                // Trace: first 92 gives count 0 then 1 and retries, second gives 1 then 2 and
                // retries, third finds 2 and calls checkFirebaseState.
                if (apiErrorAlertCount < 2) {
                    new Handler().postDelayed(() -> {
                        apiErrorAlertCount++;
                        callGetMobileAPI();
                    }, 300);
                } else {
                    checkFirebaseState();
                }
            }
        });

        // Runs once per callGetMobileAPI call, so each status 92 retry starts another
        // floating-flag fetch.
        onFirebasePersonalProductFloating();
    }

    /**
     * Parses the saved user JSON with Gson and clears it when isAutoLogin is false; when nothing
     * parses, data is null and the value stays as is, and malformed JSON clears it through the
     * catch block.
     */
    private void setAutoLogin() {
        try {
            String userdata = preferenceUtils.getStringPrefs("KEY_USER_DATA");
            Gson gson = new Gson();
            UserData data = gson.fromJson(userdata, UserData.class);

            // 저장된 유저 데이터에서 '로그인 유지' 값이 false면 유저 데이터 초기화
            if (data != null && !data.isAutoLogin) {
                preferenceUtils.putStringPrefs("KEY_USER_DATA", "");

            }
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().log("SplashActivity setAutoLogin error");
            FirebaseCrashlytics.getInstance().recordException(e);

            // Clearing on a parse failure means a corrupt user record is dropped rather than read
            // again on later launches.
            preferenceUtils.putStringPrefs("KEY_USER_DATA", "");
        }
    }

    /**
     * When KEY_IS_ALREADY_INSTALLED reads false, saved user data is wiped and the flag is set, so
     * the wipe happens only until the flag has been stored once.
     */
    private void checkFirstInstall() {
        boolean isFirst = preferenceUtils.getBooleanPrefs("KEY_IS_ALREADY_INSTALLED");
        if (!isFirst) { //처음 설치한 유저일 경우
            //기존에 저장되어 있던 유저데이터 삭제
            preferenceUtils.putStringPrefs("KEY_USER_DATA","");

            preferenceUtils.putBooleanPrefs("KEY_IS_ALREADY_INSTALLED",true);
        }

    }

    /**
     * Fetches Remote Config with a 600-second cache expiry, activates it, then stores three
     * floating-button flags; a failed fetch or activation writes nothing, so the previously saved
     * flags stay in effect.
     */
    private void onFirebasePersonalProductFloating() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);

        int cacheExpiration = 600;

        // activate runs only after a successful fetch; the listener sees a failure from either
        // step through task.isSuccessful.
        mFirebaseRemoteConfig.fetch(cacheExpiration).onSuccessTask(unused -> mFirebaseRemoteConfig.activate()).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String valueHome = mFirebaseRemoteConfig.getString("personal_product_floating");
                        // Both "1" and the empty string turn the flag on; Remote Config returns an
                        // empty string for a key found in neither the server values nor the
                        // defaults, so a missing key means on.
                        if (valueHome != null && (valueHome.equals("1") || valueHome.length() == 0)) {
                            preferenceUtils.setPersonalProductFloating(true);
                        } else {
                            preferenceUtils.setPersonalProductFloating(false);
                        }

                        String valueCart = mFirebaseRemoteConfig.getString("personal_product_floating_cart");
                        if (valueCart != null && (valueCart.equals("1") || valueCart.length() == 0)) {
                            preferenceUtils.setPersonalProductFloatingCart(true);
                        } else {
                            preferenceUtils.setPersonalProductFloatingCart(false);
                        }

                        String valueSearch = mFirebaseRemoteConfig.getString("personal_product_floating_search");
                        if (valueSearch != null && (valueSearch.equals("1") || valueSearch.length() == 0)) {
                            preferenceUtils.setPersonalProductFloatingSearch(true);
                        } else {
                            preferenceUtils.setPersonalProductFloatingSearch(false);
                        }

                        Logger.i("devB Floating valueHome="+valueHome+"//valueCart="+valueCart+"//valueSearch="+valueSearch);
                    }
                }
        );
    }

    /**
     * Fetches Remote Config with a 600-second minimum interval and stores personal_category using
     * the same rule as the floating flags; failures only reach Crashlytics and leave the saved
     * value unchanged.
     */
    private void onFirebaseABTest() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);

        mFirebaseRemoteConfig.fetch()
                .onSuccessTask(unused -> mFirebaseRemoteConfig.activate())
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String value = mFirebaseRemoteConfig.getString("personal_category");
                        if (value != null && (value.equals("1") || value.length() == 0)) {
                            preferenceUtils.setPersonalCategory(true);
                        } else {
                            preferenceUtils.setPersonalCategory(false);
                        }
                    } else {
                        // Comparing class names matches only that exact exception class, so a
                        // subclass would be logged under the general branch.
                        if (task.getException().getClass().getName().equals(FirebaseRemoteConfigFetchThrottledException.class.getName())) {
                            FirebaseCrashlytics.getInstance().log("onFirebaseABTest FirebaseRemoteConfigFetchThrottledException error");
                            FirebaseCrashlytics.getInstance().recordException(task.getException());
                        } else {
                            FirebaseCrashlytics.getInstance().log("onFirebaseABTest Exception error");
                            FirebaseCrashlytics.getInstance().recordException(task.getException());
                        }

                    }
                });
    }

    /**
     * Reads host_type, new_brand and plan_mark through fetchAndActivate; a failed task or an
     * exception thrown while setting up falls back to onRDBGetHostType for the host.
     */
    private void onFirebaseGetHostType() {
        Logger.i("devA : onFirebaseGetHostType(), run");
        try {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(600)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);

            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            // isComplete is always true inside onComplete, and its return value is
                            // not used.
                            task.isComplete();
                            Logger.d("devA : firebase, onComplete()2");
                            if (task.isSuccessful()) {
                                // getResult is true when newly fetched values were activated by
                                // this call and false when the active values were already current.
                                boolean updated = task.getResult();
                                String hostType = mFirebaseRemoteConfig.getString("host_type");

                                Logger.d("devA : firebase, onComplete()2, task success, Config params updated = "+updated+", hostType = "+hostType);

                                // Only an exact match with HOST_TYPE_HTTP selects HTTP; an empty
                                // or unknown value selects HTTPS.
                                if (BoriBoriApp.HOST_TYPE_HTTP.equals(hostType)) {
                                    setHostType(BoriBoriApp.HOST_TYPE_HTTP);
                                } else {
                                    setHostType(BoriBoriApp.HOST_TYPE_HTTPS);
                                }

                                String newBrand = mFirebaseRemoteConfig.getString("new_brand");
                                Logger.d("devA : firebase, onComplete()2, task success, Config params updated = "+updated+", newBrand = "+newBrand);
                                // new_brand "1" turns the bottom nudge on and fires
                                // Utils.nudgeOnSignal; any other value only sets the flag off,
                                // with no signal.
                                if ("1".equals(newBrand)) {
                                    BoriBoriApp.BOTTOM_NUDGE_ON = true;
                                    Utils.nudgeOnSignal();
                                } else {
                                    BoriBoriApp.BOTTOM_NUDGE_ON = false;
                                }

                                String planMark = mFirebaseRemoteConfig.getString("plan_mark");
                                Logger.d("devA : firebase, onComplete()2, task success, Config params updated = "+updated+", planMark = "+planMark);
                                if ("1".equals(planMark)) {
                                    BoriBoriApp.PLAN_MARK = true;
                                } else {
                                    BoriBoriApp.PLAN_MARK = false;
                                }
                            } else {
                                // On failure only the host is restored from the database;
                                // BOTTOM_NUDGE_ON and PLAN_MARK keep their previous values.
                                Logger.d("devA : firebase, onComplete(), task.isSuccessful() = false, run onRDBGetHostType()");
                                onRDBGetHostType();
                            }
                        }
                    });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("onFirebaseGetHostType FirebaseRemoteConfigFetchThrottledException error");
            FirebaseCrashlytics.getInstance().recordException(e);
            onRDBGetHostType();
        }
    }

    /**
     * Rebuilds every shared web URL on BoriBoriApp from one base. For HTTP the base is
     * HOST_TYPE_HTTP plus URL_BORIBORI; for any other input it is HOST_TYPE_HTTPS plus
     * URL_BORIBORI plus HOST_TYPE_HTTPS_OPTION.
     */
    private void setHostType(String hostType) {
        Logger.i("devA : SplashActivity, setHostType(), run, hostType = "+hostType);

        String server = "";
        if (BoriBoriApp.HOST_TYPE_HTTP.equals(hostType)) {
            server = BoriBoriApp.HOST_TYPE_HTTP + BoriBoriApp.URL_BORIBORI;
        } else {
            server = BoriBoriApp.HOST_TYPE_HTTPS + BoriBoriApp.URL_BORIBORI + BoriBoriApp.HOST_TYPE_HTTPS_OPTION;
        }

        // Each URL is the base plus a fixed path, so calling this method again replaces every
        // value rather than appending to it.
        BoriBoriApp.URL_MY_PAGE = server + "/mypage";
        BoriBoriApp.URL_CART = server + "/cart";
        BoriBoriApp.URL_LOGIN = server + "/login";
        BoriBoriApp.URL_JOIN = server + "/join";
        BoriBoriApp.URL_SEARCH = server + "/search?keyword=";
        BoriBoriApp.URL_BRAND_MAIN = server + "/brand/main";
        BoriBoriApp.URL_KEYWORD = server + "/search_header";
        BoriBoriApp.URL_BRAND_SEARCH = server + "/brand/brandSearch";
        BoriBoriApp.SNS_BORI_COMMUNITY = server + "/community/main";
        BoriBoriApp.URL_LIVE_COMMERCE = server + "/broadcast?broadcastId=";

        BoriBoriApp.URL_USER_GUIDE = server + "/termsagree/terms_agree?termsType=1";
        BoriBoriApp.URL_PRIVATE_POLICY = server + "/termsagree/terms_agree?termsType=2";
        BoriBoriApp.URL_YOUTH_POLICY = server + "/termsagree/terms_agree?termsType=3";

        BoriBoriApp.URL_TAG_BASE = server;

        // These four derive from URL_MY_PAGE, so they must stay after the line that assigns it or
        // they would use the previous host.
        BoriBoriApp.URL_MY_COUPON = BoriBoriApp.URL_MY_PAGE + "/mypage_coupon";
        BoriBoriApp.URL_ORDER_LIST = BoriBoriApp.URL_MY_PAGE + "/mypage_order_list";
        BoriBoriApp.URL_LATEST_VIEW = BoriBoriApp.URL_MY_PAGE + "/mypage_latest_view_list";
        BoriBoriApp.URL_FAQ = BoriBoriApp.URL_MY_PAGE + "/mypage_cscenter";
    }

    /**
     * The version is compared first against aosUpdateVersion (forced) and then against
     * aosCurrentVersion (optional); only a version passing both, or a deferred optional update,
     * reaches init.
     */
    public void versionCheck(MobileResponse.Data data) {
        VersionInfo versionInfo = data.versionInfo;
        String appVersion = Utils.getAppVersion(this);

        // Forced case: OK opens the store without finishing, and Cancel finishes the activity, so
        // init is never reached from this dialog.
        if (Utils.compareVersionString(appVersion,versionInfo.aosUpdateVersion) < 0) {
            new AlertDialog.Builder(this)
                    .setTitle("업데이트 알림")
                    .setMessage("고객님의 소중한 의견을 반영하여 서비스를 업그레이드 했습니다."
                            + "\n" + "업데이트를 통해 즐거운 쇼핑 되세요.\n확인을 누르시면 스토어로 이동합니다."
                            + "\n" +"정상적으로 업데이트가 안 될 경우 앱을 삭제하고 재설치 해주세요.")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) ->  Utils.goMarket(SplashActivity.this))
                    .setNegativeButton(android.R.string.cancel, (d, w) ->  finish())
                    .create()
                    .show();
        } else if (Utils.compareVersionString(appVersion,versionInfo.aosCurrentVersion) < 0) {
            // Optional case: the update button opens the store, while "later" continues to init
            // with the same data.
            new AlertDialog.Builder(this)
                    .setTitle("최신 업데이트 알림")
                    .setMessage("신규 업데이트 항목이 있습니다."
                            + "\n" + "최신버전으로 업데이트하고 편리하게 쇼핑하세요."
                            + "\n" + "정상적으로 업데이트가 안 될 경우 앱을 삭제하고 재설치 해주세요.")
                    .setCancelable(false)
                    .setPositiveButton("지금 업데이트하기", (d, w) -> Utils.goMarket(SplashActivity.this))
                    .setNegativeButton("나중에 하기", (d, w) -> init(data))
                    .create()
                    .show();
        } else {
            // Up to date, so MainActivity starts without any dialog.
            init(data);
        }
    }

    /**
     * Scans appTemplate and lnbTemplate corners by dispCornerCd and turns each match into
     * Parcelable entries in one Bundle for MainActivity. Most corners use only the first group,
     * first content and first detail, and a later corner with the same code overwrites the earlier
     * entry in the Bundle.
     */
    public void init(MobileResponse.Data data) {
        Bundle bundle = new Bundle();

        //BM_FM_003
        MobileResponse.AppTemplate appTemplate = data.appTemplate;
        if (appTemplate != null) {
            for (int i = 0; i < appTemplate.cornerList.size(); i++) {
                if (appTemplate.cornerList.get(i).dispCornerCd.equals("BM_FM_003")) {
                    // The splash corner always reads index 0 at each level, so it relies on the
                    // server sending at least one group, content and detail.
                    DetailList splash = data.appTemplate.cornerList.get(i).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0);
                    splashImage = splash.imageUrl != null ? splash.imageUrl : "";
                    // Saved here so the next launch can show the image in onCreate before any
                    // network call.
                    preferenceUtils.putStringPrefs("KEY_SPLASH_IMAGE", splashImage);
                }
            }
        }

        //BM_FM_004
        if (appTemplate != null) {
            for (int i = 0; i < appTemplate.cornerList.size(); i++) {
                if (appTemplate.cornerList.get(i).dispCornerCd.equals("BM_FM_004")) {
                    DetailList push = appTemplate.cornerList.get(i).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0);
                    // The push popup is added only when both the image URL and the link are
                    // present.
                    if (push.imageUrl != null && push.connUrl != null) {
                        bundle.putParcelable("KEY_PUSH_POPUP", new LnbItem("", push.imageUrl, push.connUrl));
                    }
                }
            }
        }

        //BM_GS_025
        if (appTemplate != null) {
            for (int i = 0; i < appTemplate.cornerList.size(); i++) {
                try {
                    // This block and the BP_FM_012 block are the only ones that catch exceptions
                    // per corner: a malformed corner is sent to Crashlytics and the loop
                    // continues.
                    if (appTemplate.cornerList.get(i).dispCornerCd.equals("BM_GS_025")) {
                        ProductSummary banner = appTemplate.cornerList.get(i).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary;
                        // Without a product detail URL no recommend banner is added to the Bundle.
                        if (banner.prdDtlUrl != null) {
                            bundle.putParcelable("KEY_RECOMMEND_BANNER", new RecommendBannerItem(banner.basicExtUrl, banner.prdNm, banner.price, banner.dscRt, banner.prdDtlUrl, banner.prdTypCd,
                                                                                               appTemplate.cornerList.get(i).cornerDesc1, appTemplate.cornerList.get(i).cornerDesc2, appTemplate.cornerList.get(i).cornerDesc3, appTemplate.cornerList.get(i).cornerDesc4, appTemplate.cornerList.get(i).cornerDesc5));
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("SplashActivity init BM_GS_025");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        //BP_FM_012
        if (appTemplate != null) {
            for (int i = 0; i < appTemplate.cornerList.size(); i++) {
                try {
                    if (appTemplate.cornerList.get(i).dispCornerCd.equals("BP_FM_012")) {
                        DetailList banner = appTemplate.cornerList.get(i).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0);
                        // Both textCont and connUrl must be non-null and non-empty for the live
                        // banner to be added.
                        if (!"".equals(banner.textCont) && banner.textCont != null &&
                                !"".equals(banner.connUrl) && banner.connUrl != null)
                            bundle.putParcelable("KEY_LIVE_BANNER", new LiveBannerItem(banner.textCont, banner.connUrl,
                                                                                     appTemplate.cornerList.get(i).cornerDesc1,
                                                                                     appTemplate.cornerList.get(i).cornerDesc2,
                                                                                     appTemplate.cornerList.get(i).cornerDesc3,
                                                                                     appTemplate.cornerList.get(i).cornerDesc4,
                                                                                     appTemplate.cornerList.get(i).cornerDesc5));
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("SplashActivity init BP_FM_012");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        //BM_BF_018
        MobileResponse.LnbTemplate lnbTemplate = data.lnbTemplate;
        if (lnbTemplate != null) {
            for (int i = 0; i < lnbTemplate.cornerList.size(); i++) {
                if (lnbTemplate.cornerList.get(i).dispCornerCd.equals("BM_BF_018")) {
                    ArrayList<LnbItem> arrayList = new ArrayList<>();
                    // Each category group adds one LnbItem built from its first detail, with the
                    // corner title and fixed "common", "leftslide", "category" tags.
                    for (CornerGroupList cornerList : lnbTemplate.cornerList.get(i).cornerGroupList) {
                        DetailList detailList = cornerList.cornerContentList.get(0).detailList.get(0);
                        arrayList.add(new LnbItem(cornerList.cornerGrpNm,
                                                  detailList.imageUrl,
                                                  detailList.connUrl,
                                                  lnbTemplate.cornerList.get(i).cornerTitle,
                                                  "common",
                                                  "leftslide",
                                                  "category", "",""));
                    }
                    bundle.putParcelableArrayList(NavigationDialogFragment.KEY_CATEGORY, arrayList);
                }

                if (lnbTemplate.cornerList.get(i).dispCornerCd.equals("BM_BF_002")) {
                    ArrayList<LnbItem> arrayList = new ArrayList<>();
                    for (CornerGroupList cornerList : lnbTemplate.cornerList.get(i).cornerGroupList) {
                        // Banner details are collected across all groups of the BM_BF_002 corner,
                        // with the image size kept for layout.
                        for (DetailList detail : cornerList.cornerContentList.get(0).detailList) {
                            arrayList.add(new LnbItem("", detail.imageUrl, detail.connUrl,
                                                      lnbTemplate.cornerList.get(i).cornerTitle,
                                                      detail.imageWidth, detail.imageHeight,
                                                      "common",
                                                      "leftslide", "banner", "",""));
                            // The break leaves only the inner loop. Example: a first group with 8
                            // details yields 5 items, then each further group adds one more before
                            // breaking again.
                            if (arrayList.size() > 4)
                                break;
                        }
                    }
                    bundle.putParcelableArrayList(NavigationDialogFragment.KEY_BANNER, arrayList);
                }
            }
        }

        //BM_FM_002, BM_FM_006
        if(appTemplate != null) {
            for (int i = 0; i < appTemplate.cornerList.size(); i++) {
                // BM_FM_002 and BM_FM_006 are checked in the same loop over one corner list, so
                // their order in the list decides which are read.
                if (appTemplate.cornerList.get(i).dispCornerCd.equals("BM_FM_002")) {
                    ArrayList<LnbItem> arrayList = new ArrayList<>();
                    for (CornerGroupList cornerList : appTemplate.cornerList.get(i).cornerGroupList) {
                        for (DetailList detail : cornerList.cornerContentList.get(0).detailList) {
                            arrayList.add(new LnbItem("", detail.imageUrl, detail.connUrl,
                                                      appTemplate.cornerList.get(i).cornerDesc1,
                                                      appTemplate.cornerList.get(i).cornerDesc2,
                                                      appTemplate.cornerList.get(i).cornerDesc3,
                                                      appTemplate.cornerList.get(i).cornerDesc4,
                                                      appTemplate.cornerList.get(i).cornerDesc5));
                        }
                    }
                    bundle.putParcelableArrayList("KEY_POPUP", arrayList);
                    // Finding BM_FM_002 ends the whole corner loop, so a BM_FM_006 corner listed
                    // after it is never read; one listed before it is still added.
                    break;
                }else if (appTemplate.cornerList.get(i).dispCornerCd.equals("BM_FM_006")) {
                    ArrayList<LnbItem> arrayList = new ArrayList<>();
                    for (CornerGroupList cornerList : appTemplate.cornerList.get(i).cornerGroupList) {
                        for (DetailList detail : cornerList.cornerContentList.get(0).detailList) {
                            arrayList.add(new LnbItem("", detail.imageUrl, detail.connUrl,
                                                      appTemplate.cornerList.get(i).cornerDesc1,
                                                      appTemplate.cornerList.get(i).cornerDesc2,
                                                      appTemplate.cornerList.get(i).cornerDesc3,
                                                      appTemplate.cornerList.get(i).cornerDesc4,
                                                      appTemplate.cornerList.get(i).cornerDesc5));
                        }
                    }
                    // No break here, so a later BM_FM_006 corner replaces the toast list, and a
                    // later BM_FM_002 is still found.
                    bundle.putParcelableArrayList("KEY_TOAST_POPUP", arrayList);
                }
            }
        }

        //GNB
        bundle.putSerializable("KEY_GNB", (Serializable) data.gnbList);

        // The push link goes to MainActivity only when the launch intent carried one.
        if (mPushLink != null) {
            bundle.putString("KEY_WEB_LINK", mPushLink);
        }

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.putExtras(bundle);

        // When a splash image exists, the start is delayed 200 ms; in both branches the splash
        // activity finishes right after starting MainActivity.
        if (!splashImage.isEmpty()) {
            new Handler().postDelayed(() -> {
                startActivity(intent);
                finish();
            },200);
        } else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reads the advertising ID off the main thread and passes it to setMemAdsIdLog on the main
     * thread; any failure ends with an empty string.
     */
    private class getADIDTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            AdvertisingIdClient.Info adInfo = null;
            try {
                // The Play services client must not be called on the main thread, which is why the
                // lookup sits in doInBackground.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String adInfoId = "";
            try {
                // If the lookup failed, adInfo is still null and the call throws; the catch then
                // leaves adInfoId as the empty string.
                adInfoId = adInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return adInfoId;
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so observing LiveData with this activity as
            // owner is allowed there.
            setMemAdsIdLog(s);
        }
    }

    /**
     * Sends the member id, advertising id and device id to the server; memId stays empty unless
     * Utils.isMemberLogin reports a logged-in member, and only a status 92 result is acted on, by
     * logging it.
     */
    private void setMemAdsIdLog(String adid){
        String memId = "";
        if (Utils.isMemberLogin(preferenceUtils)) {
            String userdata = preferenceUtils.getStringPrefs("KEY_USER_DATA");
            Gson gson = new Gson();
            UserData data = gson.fromJson(userdata, UserData.class);
            // The stored user JSON is parsed again here, after setAutoLogin may already have
            // cleared it for users without auto-login.
            memId = data.userId;
        }

        // The device id comes from Utils.getDeviceId and is sent next to the advertising id.
        String uuid = Utils.getDeviceId(this);
        Logger.e("setMemAdsIdLog ADID="+adid);
        // The observer is tied to this activity's lifecycle, so a result arriving after finish is
        // not delivered.
        mainViewModel.postMemAdsIdLog(memId, adid, uuid).observe(this, m -> {
            // status 92: error
            if (m.status == 92) {
                Logger.e("error = " + m.message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String adid) {
    }

}
