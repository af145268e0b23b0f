/*
 * Binds the sub category tab layout, whose root also serves as the tab container, to typed fields.
 * inflate builds R.layout.layout_sub_category_tab and passes the root to bind. bind looks up the
 * single text view and throws a NullPointerException naming its id if it is absent.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.R;

public final class LayoutSubCategoryTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubTab;

  @NonNull
  public final TextView tvTab;

  private LayoutSubCategoryTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubTab, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.clSubTab = clSubTab;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, so asking to attach with a null parent
    // fails at addView.
    final View root = inflater.inflate(R.layout.layout_sub_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubCategoryTabBinding bind(@NonNull View rootView) {
    // clSubTab is the root itself, so clSubTab and getRoot() return the same object. The cast runs
    // before the lookup, so a root that is not a ConstraintLayout throws ClassCastException before
    // tv_tab is sought.
    ConstraintLayout clSubTab = (ConstraintLayout) rootView;

    int id = R.id.tv_tab;
    TextView tvTab = ViewBindings.findChildViewById(rootView, id);
    if (tvTab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSubCategoryTabBinding((ConstraintLayout) rootView, clSubTab, tvTab);
  }
}
