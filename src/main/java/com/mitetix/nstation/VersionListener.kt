/*
 * Callback for SDK version lookups: a success flag plus either the version or the error.
 */
package com.mitetix.nstation

interface VersionListener {
    fun onVersion(rt: Boolean, result: Any?)
}
