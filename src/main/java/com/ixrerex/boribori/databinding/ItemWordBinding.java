/*
 * Binds the word item layout, a FrameLayout root holding one text view, and exposes that root a
 * second time as wordView. bind checks the text view first and throws with its resource name if it
 * is absent, then casts the root.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final FrameLayout wordView;

  private ItemWordBinding(@NonNull FrameLayout rootView, @NonNull TextView tvWord,
      @NonNull FrameLayout wordView) {
    this.rootView = rootView;
    this.tvWord = tvWord;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the item root is returned. addView attaches it afterwards
   * on request, which requires a non-null parent.
   */
  @NonNull
  public static ItemWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordBinding bind(@NonNull View rootView) {
    int id = AppResources.id.tv_word;
    TextView tvWord = ViewBindings.findChildViewById(rootView, id);
    if (tvWord == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the text lookup, so a layout missing tv_word reports that ID even
    // when its root is not a FrameLayout. Otherwise, a wrong root type throws ClassCastException
    // here.
    FrameLayout wordView = (FrameLayout) rootView;

    return new ItemWordBinding((FrameLayout) rootView, tvWord, wordView);
  }
}
