package com.ixrerex.boribori

import com.ixrerex.boribori.util.Utils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The launch flow's root check runs "su"; the machine that runs the tests has one on its PATH, which an unrooted
 * Android device has not. Tests that start the app from its launcher (`@Config(shadows = [UnrootedDevice::class],
 * instrumentedPackages = [UnrootedDevice.UTILS])`) answer that check as such a device; the file checks stay real.
 */
@Implements(Utils::class)
class UnrootedDevice {
    @Implementation
    fun canExecSu(): Boolean = false

    companion object {
        const val UTILS = "com.ixrerex.boribori.util.Utils"
    }
}
