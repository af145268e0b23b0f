/*
 * Stores two identifiers in a private shared-preferences file and reads them back as nullable
 * strings.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.content.SharedPreferences

internal class IxmeRioPreferencesUtilImpl(private val context: Context): IxmeRioPreferencesUtil {
    /**
     * Lazy, so the preferences file is opened on first access.
     */
    private val sharedPreferences: SharedPreferences? by lazy { context.getSharedPreferences("IxmeRio-Preference", Context.MODE_PRIVATE) }

    override fun getCeId(): String? {
        return sharedPreferences?.getString(KEY_CE_ID, null)
    }

    override fun getGuestUid(): String? {
        return sharedPreferences?.getString(KEY_GUEST_UID, null)
    }

    override fun setCeId(value: String?) {
        val edit = sharedPreferences?.edit() ?: return
        // Null and "" both remove the key, because putString with null acts as remove, so getCeId
        // then returns null.
        edit.putString(KEY_CE_ID, if (value.isNullOrEmpty()) null else value)
        // commit writes synchronously and blocks the calling thread until the write finishes.
        edit.commit()
    }

    override fun setGuestUid(value: String?) {
        val edit = sharedPreferences?.edit() ?: return
        edit.putString(KEY_GUEST_UID, if (value.isNullOrEmpty()) null else value)
        edit.commit()
    }

    companion object {
        private const val KEY_CE_ID = "key_ce_id"
        private const val KEY_GUEST_UID = "key_guest_uid"
    }
}
