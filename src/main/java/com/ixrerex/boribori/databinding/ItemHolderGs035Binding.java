/*
 * Holds typed references to the views of the item_holder_gs035 layout: a LinearLayout root with a
 * header include, three product includes, an image and a description text. Both inflate overloads
 * end in bind. bind looks up each required child by id, wraps each included layout in its own
 * binding, and only then calls the private constructor. A missing view stops binding with an
 * exception naming that id, so every constructed instance has all of its fields set.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs035Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ProductGs035Binding incProduct1;

  @NonNull
  public final ProductGs035Binding incProduct2;

  @NonNull
  public final ProductGs035Binding incProduct3;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  private ItemHolderGs035Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ProductGs035Binding incProduct1,
      @NonNull ProductGs035Binding incProduct2, @NonNull ProductGs035Binding incProduct3,
      @NonNull ImageView ivImage, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
    this.incProduct3 = incProduct3;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs035Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs035Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is left to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs035, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs035Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that a failed lookup can break out with id still
    // holding the id just searched. For example, if inc_header is found but inc_product1 is not,
    // the exception below names inc_product1. Lookups run in a fixed order, so only the first
    // missing view is reported.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // An include is found as a plain View and then handed to its own binding, whose bind can
      // throw for views missing inside that include.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.inc_product1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      ProductGs035Binding binding_incProduct1 = ProductGs035Binding.bind(incProduct1);

      id = AppResources.id.inc_product2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      ProductGs035Binding binding_incProduct2 = ProductGs035Binding.bind(incProduct2);

      id = AppResources.id.inc_product3;
      View incProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct3 == null) {
        break missingId;
      }
      ProductGs035Binding binding_incProduct3 = ProductGs035Binding.bind(incProduct3);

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

      // Reached only when all six lookups succeed. The cast requires the layout's top element to
      // be a LinearLayout, otherwise it fails with ClassCastException.
      return new ItemHolderGs035Binding((LinearLayout) rootView, binding_incHeader,
          binding_incProduct1, binding_incProduct2, binding_incProduct3, ivImage, tvDesc);
    }
    // getResourceName turns the integer id left by the failed step into its resource name, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
