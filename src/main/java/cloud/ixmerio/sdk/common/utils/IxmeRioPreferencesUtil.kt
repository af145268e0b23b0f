package cloud.ixmerio.sdk.common.utils

/** The ids the SDK keeps between runs. */
internal interface IxmeRioPreferencesUtil {
    /**
     * Both ids are nullable in and out, so callers handle a missing value.
     */
    fun getCeId(): String?
    fun getGuestUid(): String?
    fun setCeId(value: String?)
    fun setGuestUid(value: String?)
}
