package cloud.ixmerio.sdk.network.response

/** The shape of a live video, from its aspect ratio. */
internal enum class IxmeRioPlayerLiveOrientation { PORTRAIT, LANDSCAPE }
