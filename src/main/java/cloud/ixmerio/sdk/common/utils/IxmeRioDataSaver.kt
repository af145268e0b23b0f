/*
 * Keeps IxmeRioCommon.auth across Android state saving. It copies the value into and out of a
 * Bundle under one string key, or into and out of a SparseArray under one fixed integer key.
 * Callers forward their own onCreate, onSaveInstanceState, onRestoreInstanceState and dispatch
 * calls here. Each save is read back by the restore that uses the same container type.
 */
package cloud.ixmerio.sdk.common.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonAuth
import kotlin.jvm.JvmStatic

@Keep
class IxmeRioDataSaver {

    companion object {
        @JvmStatic
        fun onCreate(savedInstanceState: Bundle?) {
            if (savedInstanceState == null) return
            // On API 33 and above the typed getParcelable is used, and older versions use the
            // untyped form; a missing key sets auth to null and overwrites the current value.
            IxmeRioCommon.auth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(
                    EXTRA_SHOP_LIVE_AUTH_PARCELABLE,
                    IxmeRioCommonAuth::class.java
                )
            } else {
                savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE)
            }
        }

        @JvmStatic
        fun onSaveInstanceState(outState: Bundle?) {
            outState?.putParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE, IxmeRioCommon.auth)
        }

        @JvmStatic
        fun onRestoreInstanceState(savedInstanceState: Bundle?) {
            if (savedInstanceState == null) return
            IxmeRioCommon.auth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(
                    EXTRA_SHOP_LIVE_AUTH_PARCELABLE,
                    IxmeRioCommonAuth::class.java
                )
            } else {
                savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE)
            }
        }

        @JvmStatic
        fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
            if (container == null) return
            // dispatchRestoreInstanceState reads back this same integer key; a null auth is stored
            // as null.
            container[-875215679] = IxmeRioCommon.auth
        }

        @JvmStatic
        fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
            if (container == null) return
            // The safe cast gives null when the entry is missing or holds another type.
            IxmeRioCommon.auth =
                container[-875215679] as? IxmeRioCommonAuth
        }

        private const val EXTRA_SHOP_LIVE_AUTH_PARCELABLE =
            "extra_shop_live_auth_parcelable"
    }

}
