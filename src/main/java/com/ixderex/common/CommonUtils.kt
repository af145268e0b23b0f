/*
 * Holds the application context and an activity class registered by the app, which other common
 * code reads through appContext and webActivity. init must run before appContext is read and also
 * initializes DataStoreManager; setWebActivity must run before webActivity is read.
 */
package com.ixderex.common

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.ixderex.common.datastore.DataStoreManager

/**
 * Class name : CommonUtils
 * Description : Common 모듈의 공통된 기능
 */
internal object CommonUtils {

    private var _initializedContext: Context? = null
    private var _webActivity: Class<out AppCompatActivity>? = null

    fun init(app: Application) {
        // Stores the application context rather than an activity, so the kept reference does not
        // hold on to any activity.
        _initializedContext = app.applicationContext

        DataStoreManager.initialize(app)
    }

    fun setWebActivity(activity: Class<out AppCompatActivity>) {
        _webActivity = activity
    }

    val appContext: Context
        get() = _initializedContext
            ?: throw RuntimeException("Context is not initialized. Call CommonUtils.init(Application.context) first.")

    val webActivity: Class<out AppCompatActivity>
        get() = _webActivity
            ?: throw RuntimeException("WebActivity is not initialized. Call CommonUtils.setWebActivity(WebActivity::class.java) first.")
}
