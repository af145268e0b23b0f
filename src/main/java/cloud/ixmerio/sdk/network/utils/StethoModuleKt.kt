@file:JvmName("StethoModuleKt")

package cloud.ixmerio.sdk.network.utils

import okhttp3.OkHttpClient

// Adds no interceptor in this build; returns the builder unchanged
fun OkHttpClient.Builder.addStethoInterceptor(): OkHttpClient.Builder = this
