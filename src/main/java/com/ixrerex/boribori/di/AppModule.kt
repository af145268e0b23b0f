/*
 * Builds the app's networking for Hilt's singleton component. One OkHttpClient with 10-second
 * timeouts, a Datadog tracing network interceptor and an app interceptor is shared by four
 * Retrofit services, which differ only in base URL and interface. On each request the app
 * interceptor adds a cacheDt query parameter and an Authorization header taken from the stored
 * user data, then passes the request on.
 */
package com.ixrerex.boribori.di

import com.datadog.android.tracing.TracingInterceptor
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.api.BoriApi
import com.ixrerex.boribori.api.BoriCacheApi
import com.ixrerex.boribori.api.BoriHourCacheApi
import com.ixrerex.boribori.api.LocalDBApi
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.util.DateUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideApiService(okHttpClient: OkHttpClient): BoriApi {
        // Moshi converts bodies for these calls. Because baseUrl checks the same system property
        // for every service, setting it points all four services at one host.
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .baseUrl(baseUrl("https://cf-api.shop.example/"))
            .client(okHttpClient)
            .build()
            .create(BoriApi::class.java)
    }


    @Provides
    @Singleton
    fun provideCacheApiService(okHttpClient: OkHttpClient): BoriCacheApi {
        // This service shares the same client, so its requests also get cacheDt and the
        // Authorization header.
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .baseUrl(baseUrl("https://apix.shop.example/"))
            .client(okHttpClient)
            .build()
            .create(BoriCacheApi::class.java)
    }

    @Provides
    @Singleton
    fun provideHourCacheApiService(okHttpClient: OkHttpClient): BoriHourCacheApi {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .baseUrl(baseUrl("https://apixr.shop.example/"))
            .client(okHttpClient)
            .build()
            .create(BoriHourCacheApi::class.java)
    }

    @Provides
    @Singleton
    fun provideInterceptor(): Interceptor {
        // Hilt injects this binding into provideOkHttpClient, which adds it as the application
        // interceptor.
        return ModuleInterceptor()
    }

    /** The app interceptor's body (ModuleInterceptor calls it): cacheDt and the Authorization JWT from key_user_data. */
    @JvmStatic
    fun intercept(chain: Interceptor.Chain): Response {
            val url: String = chain.request().url.toString()

            val newUrl = addCacheTimestamp(url)

            // This stays null when nothing is stored. It is a var because the coroutine lambda
            // assigns it.
            var userData: UserData? = null

            // intercept must return a Response synchronously, so runBlocking holds the OkHttp call
            // thread until the DataStore read on Dispatchers.IO finishes.
            runBlocking {
                withContext(Dispatchers.IO) {
                    val localData =
                        BoriApplication.instance.dataStoreRepository.getString("key_user_data")
                    // Null and empty strings both skip parsing. If the stored JSON is malformed,
                    // Gson throws and the exception leaves intercept.
                    if (localData.isNullOrEmpty().not()) {
                        userData = Gson().fromJson(localData, UserData::class.java)
                    }

                }
            }

            // Both branches set the rewritten URL and a JSON Content-Type. With no stored user,
            // the Authorization header is sent as an empty string rather than left off.
            val request = if (userData != null) {
                chain.request().newBuilder()
                    .url(newUrl)
                    .header("Authorization", userData!!.jwt)
                    .header("Content-Type", "application/json")
                    .build()
            } else {
                chain.request().newBuilder()
                    .url(newUrl)
                    .header("Authorization", "")
                    .header("Content-Type", "application/json")
                    .build()
            }

            // The rewritten request goes on down the chain, so the tracing network interceptor
            // sees the new URL and headers.
            return chain.proceed(request)
    }

    @Provides
    @Singleton
    fun provideLocalDBApiService(okHttpClient: OkHttpClient): LocalDBApi {

        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .baseUrl(baseUrl("https://cslog.shop.example/"))
            .client(okHttpClient)
            .build()
            .create(LocalDBApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(interceptor: Interceptor): OkHttpClient {
        // OkHttp runs application interceptors before network interceptors, so tracing records
        // each request after the rewrite. Only the three listed hosts are traced.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addNetworkInterceptor(
                TracingInterceptor(
                    listOf(
                        "m.shop.example",
                        "apix.shop.example",
                        "cf-api.shop.example",
                    )
                )
            )
            .addInterceptor(interceptor)
            .build()
    }

    /** The base URL, or the one the system property "bori.api.url" sets (the replacement server on this machine). */
    fun baseUrl(url: String): String = System.getProperty("bori.api.url") ?: url

    // Appends a cacheDt query parameter with the current date to the URL
    fun addCacheTimestamp(url: String): String {
        // A URL that already has a query string gets &cacheDt; any other URL gets ?cacheDt. An
        // existing cacheDt is not checked for, so such a URL would end up with two.
        val newUrl = if (url.contains("?")) {
            url + "&cacheDt=" + DateUtils.toCompactDate(System.currentTimeMillis())
        } else {
            url + "?cacheDt=" + DateUtils.toCompactDate(System.currentTimeMillis())
        }

        return newUrl
    }
}
