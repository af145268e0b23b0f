package cloud.ixmerio.sdk.common.utils

/** The transport of the active network; NONE when there is no connection. */
enum class IxmeRioNetworkType { NONE, WIFI, CELLULAR, ETHERNET }
