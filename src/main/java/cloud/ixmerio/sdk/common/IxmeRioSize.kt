package cloud.ixmerio.sdk.common

/** A width and height in pixels. */
data class IxmeRioSize(val width: Int, val height: Int)
