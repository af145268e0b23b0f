/*
 * Builds the OkHttp client: the given API interceptor is added first, then whatever
 * addStethoInterceptor adds.
 */
@file:JvmName("IxmeRioNetworkModuleKt")

package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.utils.addStethoInterceptor
import okhttp3.Interceptor

internal fun provideOkHttpClient(
    apiClientInterceptor: Interceptor
) = okhttp3.OkHttpClient.Builder()
    .addInterceptor(apiClientInterceptor)
    .addStethoInterceptor()
    .build()
