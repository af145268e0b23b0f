/*
 * Binds the recommendation tab layout item_recommend_tab, exposing a FrameLayout, two ImageViews
 * and a TextView over a ConstraintLayout root that is also published as clRoot. Both inflate
 * overloads end in bind, which takes the root directly and then looks up four child ids in order.
 * bind either constructs the binding with every view present or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemRecommendTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes made through clRoot affect getRoot() too.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final ImageView ivDim;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final TextView tvForyou;

  private ItemRecommendTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flTab, @NonNull ImageView ivDim,
      @NonNull ImageView ivTab, @NonNull TextView tvForyou) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flTab = flTab;
    this.ivDim = ivDim;
    this.ivTab = ivTab;
    this.tvForyou = tvForyou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the root's layout params are not built for
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflation, which lets parent shape the layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.item_recommend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Using the root as clRoot needs no lookup, so this step can only fail with
      // ClassCastException, before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The id is set before each search, so a break leaves it naming the view that was missing.
      id = AppResources.id.fl_tab;
      FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = AppResources.id.iv_dim;
      ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
      if (ivDim == null) {
        break missingId;
      }

      id = AppResources.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = AppResources.id.tv_foryou;
      TextView tvForyou = ViewBindings.findChildViewById(rootView, id);
      if (tvForyou == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once as clRoot, and both refer to
      // the same instance.
      return new ItemRecommendTabBinding((ConstraintLayout) rootView, clRoot, flTab, ivDim, ivTab,
          tvForyou);
    }
    // If fl_tab, iv_dim and iv_tab resolve but tv_foryou does not, id holds tv_foryou and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
