/*
 * Collects install referrer data through the Install Referrer client and records it twice: in a
 * map handed to a callback and in EventTracker storage under StorageKey entries.
 * fetchInstallReferrer starts the connection. When setup reports OK, processReferrer reads the
 * details, the package's first install time and the current time. Every early exit and both
 * listener methods mark the referrer as completed before calling the callback. needsReferrer lets
 * callers check whether a non-empty referrer has been stored yet.
 */
package io.selvedex.sdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.storage.AbxEvent;
import io.selvedex.sdk.storage.StorageKey;
import io.selvedex.sdk.utils.CommonUtils;

import java.net.URLDecoder;
import java.util.HashMap;

public final class InstallReferrerTracker {

    /**
     * Receives the collected values once the attempt ends; the map is empty when the attempt
     * failed before processReferrer wrote anything.
     */
    public interface ReferrerCallback {
        void onReferrerResult(HashMap<String, Object> referrers, InstallReferrerTracker tracker);
    }

    public final Context context;

    /**
     * Obtained from componentsProvider in the constructor and reused by the connection listener
     * when it calls processReferrer.
     */
    public InstallReferrerClient referrerClient;

    public final ComponentsProvider componentsProvider;

    public InstallReferrerTracker(Context context, ComponentsProvider componentsProvider) {
        this.context = context;
        this.componentsProvider = componentsProvider;
        this.referrerClient = componentsProvider.getInstallReferrerClient();
    }

    /**
     * Call only on a connected client whose setup reported OK, as fetchInstallReferrer does. It
     * writes six values under "abx:" keys into referrersMap and the matching StorageKey entries
     * into storage.
     */
    public static void processReferrer(final InstallReferrerTracker tracker, HashMap<String, Object> referrersMap, InstallReferrerClient client) {
        try {
            ReferrerDetails details = client.getInstallReferrer();
            String referrer = null;
            // -1 marks an absent value, either because details was null or because the client
            // returned 0.
            long marketInstallBtnClicked = -1;
            long appInstallStart = -1;
            String adKey = null;

            if (details != null) {
                referrer = details.d();
                if (!CommonUtils.isNullOrEmpty(referrer)) {
                    try {
                        // The referrer is appended as a query string to a placeholder URL so that
                        // Uri can parse its parameters.
                        Uri uri = Uri.parse("http://referrer.example?" + referrer);
                        adKey = uri.getQueryParameter("abx_tid");
                        if (CommonUtils.isNullOrEmpty(adKey)) {
                            // Retries on the URL-decoded text for referrers whose separators
                            // arrive encoded. For example, "abx_tid%3D123" has no abx_tid on the
                            // first parse but decodes to "abx_tid=123", which gives "123".
                            uri = Uri.parse("http://referrer.example?" + URLDecoder.decode(referrer));
                            adKey = uri.getQueryParameter("abx_tid");
                        }
                        // An empty abx_tid is stored as null, the same as a missing one.
                        if (CommonUtils.isNullOrEmpty(adKey)) {
                            adKey = null;
                        }
                    } catch (Exception e) {
                        // A parse failure leaves adKey null, but the other values are still
                        // recorded.
                        adKey = null;
                        AbxLog.e(e, true);
                    }
                }
                marketInstallBtnClicked = details.f();
                if (marketInstallBtnClicked == 0) marketInstallBtnClicked = -1;

                appInstallStart = details.b();
                if (appInstallStart == 0) appInstallStart = -1;
            }
            EventTracker prefs = tracker.componentsProvider.getApiClientHolder();

            // Market install button click
            referrersMap.put("abx:market_install_btn_clicked", marketInstallBtnClicked);
            prefs.put(new AbxEvent(StorageKey.LONG_MARKET_INSTALL_BTN_CLICKED, marketInstallBtnClicked, 5, InstallReferrerTracker.class.getName(), true));

            // Install Start
            referrersMap.put("abx:app_install_start", appInstallStart);
            prefs.put(new AbxEvent(StorageKey.LONG_APP_INSTALL_START, appInstallStart, 5, InstallReferrerTracker.class.getName(), true));

            // Install Complete
            int appInstallCompleted = 0;
            try {
                PackageManager pkgManager = tracker.context.getPackageManager();
                PackageInfo packageInfo = pkgManager.getPackageInfo(tracker.context.getPackageName(), 0);
                // firstInstallTime is in milliseconds, and dividing by 1000 keeps whole seconds,
                // so 5,250 becomes 5.
                appInstallCompleted = (int) (packageInfo.firstInstallTime / 1000);

                referrersMap.put("abx:app_install_completed", appInstallCompleted);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, 0 goes into both the map and storage.
                referrersMap.put("abx:app_install_completed", 0);
            }
            prefs.put(new AbxEvent(StorageKey.INT_APP_INSTALL_COMPLETED, appInstallCompleted, 5, InstallReferrerTracker.class.getName(), true));

            // Referrer
            referrersMap.put("abx:referrer", referrer);
            prefs.put(new AbxEvent(StorageKey.STRING_REFERRER, referrer, 5, InstallReferrerTracker.class.getName(), true));

            // App First Open
            int appFirstOpen = (int) (System.currentTimeMillis() / 1000);
            // This is the time the referrer was processed, in seconds, rather than a value from
            // the referrer service.
            referrersMap.put("abx:app_first_open", appFirstOpen);
            prefs.put(new AbxEvent(StorageKey.INT_APP_FIRST_OPEN, appFirstOpen, 5, InstallReferrerTracker.class.getName(), true));

            // selvedex tid
            referrersMap.put("abx:click_adkey", adKey);
            prefs.put(new AbxEvent(StorageKey.STRING_CLICK_ADKEY, adKey, 5, InstallReferrerTracker.class.getName(), true));
        } catch (RemoteException e) {
            // A RemoteException from getInstallReferrer ends the method before any value is
            // written, so the map stays empty and storage keeps its previous values.
            AbxLog.e(e, true);
        }
    }

    /**
     * Stays true after processing when details was null, because a null referrer is stored in that
     * case.
     */
    public final boolean needsReferrer() {
        String referrer = componentsProvider.getApiClientHolder().getString(StorageKey.STRING_REFERRER, (String) null);
        if (CommonUtils.isNullOrEmpty(referrer)) {
            return true;
        }
        return false;
    }

    public final void setReferrerCompleted(boolean completed) {
        componentsProvider.getApiClientHolder().put(new AbxEvent(StorageKey.BOOLEAN_IS_INSTALL_REFERRER_COMPLETED, completed, 5, InstallReferrerTracker.class.getName(), true));
    }

    /**
     * Marking the referrer completed before each callback lets the caller learn that the attempt
     * ended even when nothing was collected.
     */
    public final void fetchInstallReferrer(ReferrerCallback callback) {

        final HashMap<String, Object> referrersMap = new HashMap<>();

        if (componentsProvider == null) {
            AbxLog.w("ComponentsFactory is null", true);
            setReferrerCompleted(true);
            callback.onReferrerResult(referrersMap, InstallReferrerTracker.this);
            return;
        }
        if (CommonUtils.isNull(context)) {
            AbxLog.w("Context is null", true);
            setReferrerCompleted(true);
            callback.onReferrerResult(referrersMap, InstallReferrerTracker.this);
            return;
        }

        try {
            referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {

                    // Only code 0 collects data. The other codes are logged and reach completion
                    // with an empty map.
                    switch (responseCode) {
                        case 0: // OK
                            processReferrer(InstallReferrerTracker.this, referrersMap, referrerClient);
                            break;
                        case 2:
                            AbxLog.d("InstallReferrerResponse : FEATURE_NOT_SUPPORTED", true);
                            break;
                        case 1:
                            AbxLog.d("InstallReferrerResponse : SERVICE_UNAVAILABLE", true);
                            break;
                        case -1:
                            AbxLog.d("InstallReferrerResponse : SERVICE_DISCONNECTED", true);
                            break;
                        case 3:
                            AbxLog.d("InstallReferrerResponse : DEVELOPER_ERROR", true);
                    }

                    setReferrerCompleted(true);
                    callback.onReferrerResult(referrersMap, InstallReferrerTracker.this);
                }

                // A disconnect also ends the attempt and passes on whatever referrersMap holds.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                    AbxLog.d("InstallReferrerResponse : SERVICE_DISCONNECTED", true);

                    setReferrerCompleted(true);
                    callback.onReferrerResult(referrersMap, InstallReferrerTracker.this);
                }
            });
        } catch (Exception e) {
            // A failure to start the connection is handled like a failed response.
            AbxLog.w(e, true);
            setReferrerCompleted(true);
            callback.onReferrerResult(referrersMap, InstallReferrerTracker.this);
        }
    }
}
