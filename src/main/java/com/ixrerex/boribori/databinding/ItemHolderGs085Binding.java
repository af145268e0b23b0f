/*
 * Wraps one inflated item layout whose root is a LinearLayout, holding typed references to
 * eighteen child views and one nested header binding. Callers either use one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child by id in a fixed order. It throws at the first child that is absent, and otherwise builds
 * the object through the private constructor. The fields are final, so a binding stays tied to the
 * view tree it was built from.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs085Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires; bind fills it by
   * casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBroadcast;

  @NonNull
  public final ConstraintLayout clBroadcastList;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llGradient;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshBroadcastList;

  @NonNull
  public final RelativeLayout rlThumbnail;

  @NonNull
  public final RecyclerView rvBroadcastList;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPlusCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it only stores the references.
   */
  private ItemHolderGs085Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBroadcast, @NonNull ConstraintLayout clBroadcastList,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivPlayBtn,
      @NonNull ImageView ivProduct, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout llGradient, @NonNull LinearLayout llProductInfo,
      @NonNull LineIndicatorView lvProgress, @NonNull NestedScrollableHost nshBroadcastList,
      @NonNull RelativeLayout rlThumbnail, @NonNull RecyclerView rvBroadcastList,
      @NonNull TextView tvBrandName, @NonNull TextView tvLikeCount, @NonNull TextView tvPercent,
      @NonNull TextView tvPlusCount, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.clBroadcast = clBroadcast;
    this.clBroadcastList = clBroadcastList;
    this.incHeader = incHeader;
    this.ivPlayBtn = ivPlayBtn;
    this.ivProduct = ivProduct;
    this.ivThumbnail = ivThumbnail;
    this.llGradient = llGradient;
    this.llProductInfo = llProductInfo;
    this.lvProgress = lvProgress;
    this.nshBroadcastList = nshBroadcastList;
    this.rlThumbnail = rlThumbnail;
    this.rvBroadcastList = rvBroadcastList;
    this.tvBrandName = tvBrandName;
    this.tvLikeCount = tvLikeCount;
    this.tvPercent = tvPercent;
    this.tvPlusCount = tvPlusCount;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout attributes take effect only once it is added somewhere with params.
   */
  @NonNull
  public static ItemHolderGs085Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs085Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params for the
    // root from the parent without attaching it. Attaching is then done by hand below, because
    // inflating with attachToRoot true would return the parent and not the item root that bind
    // needs.
    View root = inflater.inflate(AppResources.layout.D1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view is reported, because lookups stop at the first null. The root must
   * be a LinearLayout, or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemHolderGs085Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id is declared outside the block so that after a break it still holds the id whose lookup
    // failed; for example, if clBroadcast is found but nothing matches F, id is F when control
    // reaches the message below.
    missingId: {
      id = AppResources.id.E;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is assigned as a ConstraintLayout here, so a view of another type
      // under this id fails with ClassCastException rather than returning null.
      ConstraintLayout clBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (clBroadcast == null) {
        break missingId;
      }

      id = AppResources.id.F;
      ConstraintLayout clBroadcastList = ViewBindings.findChildViewById(rootView, id);
      if (clBroadcastList == null) {
        break missingId;
      }

      id = AppResources.id.T1;
      // The include is looked up as a plain View and then handed to LayoutHeaderTitleBinding.bind,
      // which receives only that subtree.
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.g4;
      ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = AppResources.id.h4;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.H4;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.e6;
      LinearLayout llGradient = ViewBindings.findChildViewById(rootView, id);
      if (llGradient == null) {
        break missingId;
      }

      id = AppResources.id.I6;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = AppResources.id.z7;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.D7;
      NestedScrollableHost nshBroadcastList = ViewBindings.findChildViewById(rootView, id);
      if (nshBroadcastList == null) {
        break missingId;
      }

      id = AppResources.id.Z7;
      RelativeLayout rlThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rlThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.n8;
      RecyclerView rvBroadcastList = ViewBindings.findChildViewById(rootView, id);
      if (rvBroadcastList == null) {
        break missingId;
      }

      id = AppResources.id.F9;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.Wa;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = AppResources.id.wb;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = AppResources.id.Db;
      TextView tvPlusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusCount == null) {
        break missingId;
      }

      id = AppResources.id.Jb;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = AppResources.id.Qb;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.zd;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every argument passed here is
      // non-null.
      return new ItemHolderGs085Binding((LinearLayout) rootView, clBroadcast, clBroadcastList,
          binding_incHeader, ivPlayBtn, ivProduct, ivThumbnail, llGradient, llProductInfo,
          lvProgress, nshBroadcastList, rlThumbnail, rvBroadcastList, tvBrandName, tvLikeCount,
          tvPercent, tvPlusCount, tvPrice, tvProductName, tvViewCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
