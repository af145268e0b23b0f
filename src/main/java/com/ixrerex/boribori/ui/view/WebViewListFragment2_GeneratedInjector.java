/*
 * Declares one method that takes a WebViewListFragment2 instance to inject into.
 */
package com.ixrerex.boribori.ui.view;

public interface WebViewListFragment2_GeneratedInjector {
  void injectWebViewListFragment2(WebViewListFragment2 webViewListFragment2);
}
