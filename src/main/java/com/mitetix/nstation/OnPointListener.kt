/*
 * Receives the point string from NStation, or an error message.
 */
package com.mitetix.nstation

interface OnPointListener {

    fun onPoint(point:String)

    fun onError(msg:String)
}
