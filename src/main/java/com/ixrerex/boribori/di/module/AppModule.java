/*
 * Provides the app's networking and storage objects as singletons. Every HTTP request passes
 * through one interceptor, which adds a time-stamp query parameter and, when user data is stored,
 * a bearer token. That interceptor sits on a single OkHttpClient, which two Retrofit services
 * share; the services differ only in base URL. The interceptor reads user data through
 * PreferenceHelper on every request, so a newly stored token is used without rebuilding the
 * client.
 */
package com.ixrerex.boribori.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixrerex.boribori.api.ApiService;
import com.ixrerex.boribori.api.CacheApiService;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.util.DateUtils;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = ViewModelModule.class)
public class AppModule {
    private static final String baseUrl = "https://api.shop.example/";
    private static final String cacheBaseUrl = "https://cache.shop.example/";
    private static final int CONNECT_TIMEOUT = 10;
    private static final int WRITE_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 10;
    private static final String TIME_STAMP = "cacheDt=";

    @Provides
    @Singleton
    Interceptor provideInterceptor(PreferenceHelper prefs) {
        // Runs on every request made through the shared client. It always rewrites the URL and
        // picks its headers from the stored user data.
        return chain -> {
            String preferenceUserData = prefs.getStringPrefs("KEY_USER_DATA");
            UserData userData = new Gson().fromJson(preferenceUserData, UserData.class);
            String originalUrl = chain.request().url().toString();
            // Example: a request for items?page=2 becomes items?page=2&cacheDt= followed by the
            // formatted current time.
            String url = setUrlTimeStamp(originalUrl);

            // No token is sent when no user data is stored or the URL targets the search API. Both
            // branches set Content-Type to application/json.
            if (preferenceUserData.isEmpty() || url.contains("search/api")) {
                return chain.proceed(chain.request().newBuilder()
                        .url(url)
                        .header("Content-Type", "application/json")
                        .build());
            } else {
                // The token is the jwt field of the UserData that Gson parsed from the JSON stored
                // under KEY_USER_DATA.
                String jwt = "Bearer " + userData.jwt;
                return chain.proceed(chain.request().newBuilder()
                        .url(url)
                        .header("Authorization", jwt)
                        .header("Content-Type", "application/json")
                        .build());
            }
        };
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Interceptor interceptor) {
        // Connecting, writing and reading each time out after 10 seconds.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

        // Added as an application interceptor, so OkHttp runs it once per call, before any
        // redirects or retries.
        okHttpClient.interceptors().add(interceptor);

        return okHttpClient.build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(OkHttpClient client) {
        // Both Retrofit instances use the same client, so they share the interceptor and timeouts.
        // Gson converts bodies, and only the base URL differs.
        Retrofit restAdapter = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build();
        return restAdapter.create(ApiService.class);
    }

    @Provides
    @Singleton
    CacheApiService provideCacheApiService(OkHttpClient client) {
        Retrofit restAdapter = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(cacheBaseUrl)
                .client(client)
                .build();
        return restAdapter.create(CacheApiService.class);
    }

    @Provides
    @Singleton
    SharedPreferences providePreferences(Application app) {
        // The preferences file is named after the app's package and is private to the app.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Static accessors let code outside the graph read the same base URLs that the two services
     * use.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getCacheBaseUrl() {
        return cacheBaseUrl;
    }

    // Appends a cache-busting timestamp query parameter to the URL.
    private String setUrlTimeStamp(String url) {
        // The separator depends on whether a query string already exists. A URL with '?' gets
        // '&cacheDt=…', and one without gets '?cacheDt=…'.
        if (url.contains("?")) {
            url += "&" + TIME_STAMP + DateUtils.formatCurrentDateForApi(System.currentTimeMillis());
        } else {
            url += "?" + TIME_STAMP + DateUtils.formatCurrentDateForApi(System.currentTimeMillis());
        }

        return url;
    }
}
