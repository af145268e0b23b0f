/*
 * Binds the item_holder_gs053 layout, whose ConstraintLayout root is exposed both through getRoot
 * and as clPopularKeyword. Inflation hands the root to bind. bind finds the included header and
 * two LinearLayouts by id, throws on the first one missing, and wraps the header in its own
 * LayoutHeaderTitleBinding.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs053Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the private root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clPopularKeyword;

  /**
   * A nested binding for the included header rather than the header view itself.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llGs053;

  @NonNull
  public final LinearLayout llRankingContainer;

  private ItemHolderGs053Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopularKeyword, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LinearLayout llGs053, @NonNull LinearLayout llRankingContainer) {
    this.rootView = rootView;
    this.clPopularKeyword = clPopularKeyword;
    this.incHeader = incHeader;
    this.llGs053 = llGs053;
    this.llRankingContainer = llRankingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs053Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs053Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attachment is
    // left to the check below.
    View root = inflater.inflate(AppResources.layout.item_holder_gs053, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs053Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The root itself plays this role, so it is cast rather than searched for, and no id is
      // checked for it.
      ConstraintLayout clPopularKeyword = (ConstraintLayout) rootView;

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Runs right after the header is found, so the nested binding is built before ll_gs053 is
      // looked up.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.ll_gs053;
      LinearLayout llGs053 = ViewBindings.findChildViewById(rootView, id);
      if (llGs053 == null) {
        break missingId;
      }

      id = AppResources.id.ll_ranking_container;
      LinearLayout llRankingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRankingContainer == null) {
        break missingId;
      }

      return new ItemHolderGs053Binding((ConstraintLayout) rootView, clPopularKeyword,
          binding_incHeader, llGs053, llRankingContainer);
    }
    // Only a break gets here, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
