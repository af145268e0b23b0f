/*
 * Binds the product_gs_054 layout, which differs from the other layouts here by holding a
 * CircleImageView from the hdodenhof library alongside plain views. inflate turns the layout into
 * a view tree and calls bind. bind resolves seven children by id in a fixed order and passes them,
 * with the root, into the private constructor. A missing child aborts with a NullPointerException
 * naming it. The root ConstraintLayout is exposed both through getRoot and as clBrandInfo.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProductGs054Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of a looked-up child.
   */
  @NonNull
  public final ConstraintLayout clBrandInfo;

  @NonNull
  public final HorizontalScrollView hScrollProductImage;

  /**
   * Typed as the library class, so bind's generic lookup casts to CircleImageView. A plain
   * ImageView at that id would fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivBrandImage;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final LinearLayout llBrandInfo;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvContent;

  private ProductGs054Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrandInfo, @NonNull HorizontalScrollView hScrollProductImage,
      @NonNull CircleImageView ivBrandImage, @NonNull ImageView ivDropdown,
      @NonNull LinearLayout llBrandInfo, @NonNull LinearLayout llImageContainer,
      @NonNull TextView tvBrandName, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clBrandInfo = clBrandInfo;
    this.hScrollProductImage = hScrollProductImage;
    this.ivBrandImage = ivBrandImage;
    this.ivDropdown = ivDropdown;
    this.llBrandInfo = llBrandInfo;
    this.llImageContainer = llImageContainer;
    this.tvBrandName = tvBrandName;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs054Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs054Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the root is added by the explicit addView
    // below. That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_gs_054, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs054Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labeled block lets every null check share one error path. A full pass returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any child is
      // checked.
      ConstraintLayout clBrandInfo = (ConstraintLayout) rootView;

      id = AppResources.id.h_scroll_product_image;
      HorizontalScrollView hScrollProductImage = ViewBindings.findChildViewById(rootView, id);
      if (hScrollProductImage == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not the root itself, so this id must sit on a
      // descendant.
      id = AppResources.id.iv_brand_image;
      CircleImageView ivBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = AppResources.id.ll_brand_info;
      LinearLayout llBrandInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBrandInfo == null) {
        break missingId;
      }

      id = AppResources.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ProductGs054Binding((ConstraintLayout) rootView, clBrandInfo,
          hScrollProductImage, ivBrandImage, ivDropdown, llBrandInfo, llImageContainer, tvBrandName,
          tvContent);
    }
    // id holds the last attempted lookup. For example, if only tv_content is missing, every
    // earlier check passes, id ends at tv_content, and its qualified package:id/name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
