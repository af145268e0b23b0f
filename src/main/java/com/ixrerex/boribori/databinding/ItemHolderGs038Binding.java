/*
 * Binds the item_holder_gs038 layout: a ConstraintLayout with a header include, two vertical-list
 * product includes, an image and two text views. Both inflate overloads create the view tree and
 * pass it to bind. bind finds each child by id in a fixed order, binds each include through its
 * own binding class, and builds the instance only when every view is present. The first absent
 * view aborts binding with an exception that names its id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs038Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  /**
   * incProduct1 and incProduct2 use the same binding class but wrap two different include
   * instances, so updating one does not touch the other.
   */
  @NonNull
  public final ProductVerticalListProductBinding incProduct1;

  @NonNull
  public final ProductVerticalListProductBinding incProduct2;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTextTitle;

  private ItemHolderGs038Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull ProductVerticalListProductBinding incProduct1,
      @NonNull ProductVerticalListProductBinding incProduct2, @NonNull ImageView ivImage,
      @NonNull TextView tvDesc, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs038Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs038Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params without attaching. The
    // explicit addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs038, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs038Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search before looking it up. A null result breaks out
    // with id unchanged, and the code after the block reports exactly that id. For example, a
    // layout lacking tv_text_title passes the first five steps and fails on the last.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The header include is found as a plain View and bound through its own binding, which may
      // throw for views missing inside the header.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.inc_product1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      ProductVerticalListProductBinding binding_incProduct1 = ProductVerticalListProductBinding.bind(incProduct1);

      id = AppResources.id.inc_product2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      ProductVerticalListProductBinding binding_incProduct2 = ProductVerticalListProductBinding.bind(incProduct2);

      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The root cast requires a ConstraintLayout at the
      // top of the layout.
      return new ItemHolderGs038Binding((ConstraintLayout) rootView, binding_incHeader,
          binding_incProduct1, binding_incProduct2, ivImage, tvDesc, tvTextTitle);
    }
    // Converts the failed id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
