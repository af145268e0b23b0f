/*
 * Keeps the host application context and a lifecycle observer as process-wide state, which
 * SdkInitializer assigns, and answers package, manifest metadata, version, permission and receiver
 * queries through that context. Every method reads a lateinit field, so calling one before
 * assignment throws; the metadata, version and receiver lookups turn any exception into null.
 */
package com.kakao.ad.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.kakao.ad.common.ChainRequestProceeder
import com.kakao.ad.common.Subscription

/**
 * 호스트 application context, 패키지 정보, manifest 메타데이터, 권한을 보유하는 싱글톤 core.
 * context 는 [SdkInitializer.initialize] 가 채운다.
 */
@SuppressLint("StaticFieldLeak")
object AppEnvironment {
    lateinit var context: Context

    lateinit var appLifecycleObserver: ChainRequestProceeder

    fun getPackageName(): String = context
        .packageName

    fun getMetaData(): Bundle? {
        return try {
            val ctx = context
            // Falls back to an explicit GET_META_DATA query when the cached applicationInfo
            // carries no metadata.
            ctx.applicationInfo.metaData
                ?: ctx.packageManager
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData
        } catch (e: Exception) {
            null
        }
    }

    fun getVersionName(): String? = try {
        context
            .packageManager
            .getPackageInfo(getPackageName(), 0)
            .versionName
    } catch (e: Exception) {
        null
    }

    /**
     * True for a grant held by the calling process or by this one.
     */
    fun hasPermission(permission: String): Boolean = context
        .checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    fun getReceiverInfo2(receiverName: String, flag: Int): ActivityInfo? = try {
        context
            .packageManager
            .getReceiverInfo(ComponentName(getPackageName(), receiverName), flag)
    } catch (e: Exception) {
        null
    }

    fun observeLifecycle(onNext: (Subscription, Boolean) -> Unit): Subscription = appLifecycleObserver.observe(onNext)
}
