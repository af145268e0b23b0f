/*
 * Binds the fragment_webview_list2 layout, whose root is itself a CustomWebView2 with no child
 * views to look up. inflate builds the view detached, attaches it on request and passes it to
 * bind, which casts the root and exposes it both through getRoot and as webView.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.CustomWebView2;

public final class FragmentWebviewList2Binding implements ViewBinding {
  @NonNull
  private final CustomWebView2 rootView;

  @NonNull
  public final CustomWebView2 webView;

  private FragmentWebviewList2Binding(@NonNull CustomWebView2 rootView,
      @NonNull CustomWebView2 webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CustomWebView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps attachment under this method's control, so the returned view is always
    // the web view root.
    View root = inflater.inflate(AppResources.layout.fragment_webview_list2, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewList2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The web view is the root, so webView and rootView refer to the same object; a root of any
    // other type fails this cast with ClassCastException.
    CustomWebView2 webView = (CustomWebView2) rootView;

    return new FragmentWebviewList2Binding((CustomWebView2) rootView, webView);
  }
}
