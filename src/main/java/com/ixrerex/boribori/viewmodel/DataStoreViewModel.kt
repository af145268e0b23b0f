/*
 * Hilt-injected view model over a key-value repository: each setter starts a coroutine in
 * viewModelScope and returns at once, while each getter blocks its caller with runBlocking until
 * the repository answers. Several methods forward to the same string calls, and three fixed keys
 * back the user data, recent keyword and splash image helpers.
 */
package com.ixrerex.boribori.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrerex.boribori.data.repository.DataStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class DataStoreViewModel @Inject constructor(
    private val repository: DataStoreRepository
) : ViewModel() {
    fun setString(key: String, value: String) {
        // The launch is not awaited, so the call returns before the write completes, and a get
        // made right afterwards may still read the old value.
        viewModelScope.launch { repository.putString(key, value) }
    }

    fun getString(key: String): String? = runBlocking { repository.getString(key) }

    fun setBoolean(key: String, value: Boolean) {
        viewModelScope.launch { repository.putBoolean(key, value) }
    }

    /**
     * A missing value becomes false, so an unset key and a stored false give the same result.
     */
    fun getBoolean(key: String): Boolean = runBlocking { repository.getBoolean(key) } ?: false

    fun getLong(key: String): Long? = runBlocking { repository.getLong(key) }

    /** The stored epoch or count under [key]; 0 when nothing is stored. */
    fun getLongValue(key: String): Long = getLong(key) ?: 0L

    /** A string preference, e.g. "KEY_GND_CD"; null when nothing is stored. */
    fun getPreference(key: String): String? = getString(key)

    /**
     * setPreference and putString both forward to setString, so all three write to the same keys.
     */
    fun setPreference(key: String, value: String) = setString(key, value)

    fun putString(key: String, value: String) = setString(key, value)

    fun setUserData(value: String) {
        viewModelScope.launch { repository.putString(KEY_USER_DATA, value) }
    }

    fun getUserData(): String? = runBlocking { repository.getString(KEY_USER_DATA) }

    fun setRecentKeyword(value: String) {
        viewModelScope.launch { repository.putString(KEY_RECENT_KEYWORD, value) }
    }

    fun getRecentKeyword(): String? = runBlocking { repository.getString(KEY_RECENT_KEYWORD) }

    fun setSplashImageUrl(value: String) {
        viewModelScope.launch { repository.putString(KEY_SPLASH_IMAGE_URL, value) }
    }

    fun getSplashImageUrl(): String? = runBlocking { repository.getString(KEY_SPLASH_IMAGE_URL) }

    // Data store keys
    companion object {
        private const val KEY_USER_DATA = "key_user_data"
        private const val KEY_RECENT_KEYWORD = "recent_keyword"
        private const val KEY_SPLASH_IMAGE_URL = "splash_image_url"
    }
}
