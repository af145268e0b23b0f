/*
 * Page-load stages as values: started, progress, and finished with a success flag, each holding
 * the URL.
 */
package com.ixderex.common.utils

sealed class WebViewState {
    data class Started(val url: String?) : WebViewState()
    data class Progress(val progress: Int, val url: String?) : WebViewState()
    data class Finished(val isSuccess: Boolean, val url: String?) : WebViewState()
}
