/*
 * Bundles a View with a width, a height and an x, y position.
 */
package com.ixrerex.boribori.util

import android.view.View

data class PopupInfo(val v: View, val width: Int, val height: Int, val x: Int, val y: Int)
