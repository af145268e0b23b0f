/*
 * Sends crash reports to a collector as a URL-encoded HTTPS form POST, and keeps them in a file
 * when the device is offline or the send fails. One shared instance must first get init, which
 * stores the context, starts a SessionInfo stamped with the current time and creates the
 * CrashInfoStorage that later calls use. reportCrash checks connectivity, picks the given report
 * or the stored one, and hands it to a background task. postReport flattens it to lowercase keys,
 * encodes and posts it, and on any failure saves it back through saveReport.
 */
package com.kakao.ad.crashreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.Time;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.kakao.ad.network.TlsConfig;
import com.kakao.ad.logging.Logger;

public final class CrashReporter {

    /**
     * Eager singleton: every caller shares the context, session and storage held in the fields
     * below.
     */
    private static final CrashReporter instance = new CrashReporter();
    private SessionInfo sessionInfo = null;
    private Context context = null;

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * Makes a second init a no-op, so the first context and session stay in use.
     */
    private boolean initialized = false;

    private CrashInfoStorage crashInfoStorage = null;

    /**
     * With an English, United States default locale the string ends in "en-US)".
     */
    private static String buildUserAgent() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        return String.format("MobileReportLibrary (Linux; U; Android %s; %s-%s)",
                Build.VERSION.RELEASE, language, country);
    }

    @SuppressLint("MissingPermission")
    public void reportCrash(final CrashReport reportCopy) {
        // Relies on init having run, because context and crashInfoStorage stay null until then.
        ConnectivityManager mConnMgr = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo mNetworkInfo = mConnMgr.getActiveNetworkInfo();

        // If the device is offline and no report is given, nothing happens and any stored report
        // waits for a later call.
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            CrashReport targetReport = reportCopy;
            // Without a report given, send the one stored on disk, if any.
            if (targetReport == null) {
                targetReport = crashInfoStorage.load("crash_info.xml");
                if (targetReport == null) {
                    return;
                } else {
                    // The stored copy is deleted before sending, but a failed post saves the
                    // report again, so it still gets another attempt.
                    crashInfoStorage.delete("crash_info.xml");
                }
            }
            if (targetReport.getString(ReportKey.SERVICE) == null) {
                return;
            }

            // The anonymous Runnable can only capture a final variable, so the chosen report is
            // copied here.
            final CrashReport loadedReport = targetReport;
            // AsyncTask.execute runs the post on a background executor, keeping network work off
            // the caller's thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                        postReport(loadedReport);
                }
            });
        } else if(reportCopy != null) {
            // Offline: keep the report for a later attempt.
            getInstance().saveReport(reportCopy);
        }
    }

    /**
     * The REFERER entry is skipped because postReport sends it as a header instead, and a null
     * value becomes "" so that URLEncoder.encode never gets null; SERVICE, for example, becomes
     * the key "service".
     */
    private static HashMap<String, String> toLowerKeyMap(EnumMap<ReportKey, String> original) {
        HashMap<String, String> lowerKeyMap = new HashMap<>();

        Iterator<Map.Entry<ReportKey, String>> iterator = original.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ReportKey, String> entry = iterator.next();

            if (entry.getKey() == ReportKey.REFERER) {
                continue;
            }

            String key = entry.getKey().toString().toLowerCase(Locale.US);

            String value = entry.getValue();
            if (value == null) {
                value = "";
            }

            lowerKeyMap.put(key, value);
        }
        return lowerKeyMap;
    }

    private void postReport(CrashReport report) {
        try {
            HttpURLConnection connection;
            URL url = new URL("https://crash-collector.example/api/put/REPORT_KEY_PLACEHOLDER");
            connection = (HttpURLConnection) url.openConnection();
            // The custom socket factory is set only when the URL gives an HTTPS connection.
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                httpsConnection.setSSLSocketFactory(TlsConfig.sslSocketFactory);
            }

            // create request parameters
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            // Only the status code is checked; no response body is read.
            connection.setDoInput(false);
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);

            connection.setRequestProperty("User-Agent", buildUserAgent());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (report.getString(ReportKey.REFERER) != null) {
                connection.setRequestProperty("REFERER", report.getString(ReportKey.REFERER));
            }
            // serialize form data
            byte[] postBuffer = toFormEncoded(toLowerKeyMap(report)).getBytes("UTF-8");
            // Uses the byte count of the UTF-8 body, not its character count, because multibyte
            // characters make the two differ.
            connection.setFixedLengthStreamingMode(postBuffer.length);
            try {
                // write content to post body
                OutputStream out = null;
                try {
                    out = new DataOutputStream(connection.getOutputStream());
                    out.write(postBuffer);
                } finally {
                    if (out != null) {
                        // Errors from close are swallowed so that they don't replace the write's
                        // own outcome.
                        try {
                            out.close();
                        } catch (Throwable t) {
                        }
                    }
                }
                // Exception will be thrown here if response code is not 2xx.
                int responseCode = connection.getResponseCode();
                // Any code from 200 to 299 counts as success; anything else becomes an
                // IOException, which the outer catch handles.
                if (!(responseCode == HttpURLConnection.HTTP_OK || (HttpURLConnection.HTTP_OK <= responseCode && responseCode <= 299))) {
                    throw new IOException("Invalid HTTP response [" + responseCode + ", "
                            + connection.getResponseMessage() + "]");
                }
            } catch (Throwable t) {
                // Disconnects on the failure path too, then rethrows so that the outer catch saves
                // the report.
                connection.disconnect();
                throw t;
            }
            connection.disconnect();
        } catch (Throwable e) {
            // A failure anywhere in the send, including a bad status, is logged and the report is
            // stored, so a later reportCrash(null) can retry it.
            Logger.instance.error("Failed to send a crash report", e);
            saveReport(report);
        }
    }

    /**
     * Does nothing for a null context or on a repeat call.
     */
    public void init(Context context) {
        if(initialized){
            return;
        }

        if(context == null){
            return;
        }

        this.context = context;

        Time now = new Time();
        now.setToNow();
        sessionInfo = new SessionInfo(this.context, now);
        crashInfoStorage = new CrashInfoStorage(this.context);
        initialized = true;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    /**
     * Passes the stored context to CrashHandler, but only after a successful init.
     */
    public void release() {
        if(!initialized){
            return;
        }
        CrashHandler.getInstance().release(this.context);
    }

    /**
     * Joins pairs as key=value with "&", in HashMap iteration order, which is unspecified;
     * {"service":"a b"} gives "service=a+b".
     */
    private String toFormEncoded(HashMap<String, String> data) throws UnsupportedEncodingException {
        StringBuilder encoded = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (first) {
                first = false;
            } else {
                encoded.append("&");
            }
            encoded.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            encoded.append("=");
            encoded.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return encoded.toString();
    }

    /**
     * Every report uses the single name "crash_info.xml", which reportCrash later loads and
     * deletes.
     */
    public void saveReport(CrashReport reportCopy) {
        if (reportCopy.get(ReportKey.SERVICE) != null){
            crashInfoStorage.save(reportCopy, "crash_info.xml");
        }
    }
}
