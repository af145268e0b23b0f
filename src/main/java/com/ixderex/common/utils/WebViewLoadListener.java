/*
 * Single-method callback that is handed a WebViewState through onWebViewStateChanged.
 */
package com.ixderex.common.utils;

import org.jetbrains.annotations.NotNull;

public interface WebViewLoadListener {
    void onWebViewStateChanged(@NotNull WebViewState state);
}
