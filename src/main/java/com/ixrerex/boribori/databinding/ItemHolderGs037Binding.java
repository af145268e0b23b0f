/*
 * Binds the item_holder_gs037 layout: a ConstraintLayout with a circular brand image, two
 * vertical-list product includes, an image, a brand row, four text views and a divider view.
 * inflate builds the view tree and hands it to bind. bind resolves the ten children by id in a
 * fixed order, wraps both includes in ProductVerticalListProductBinding, and then calls the
 * private constructor. If any lookup returns null, binding stops at that step and throws with the
 * missing id's resource name, so callers never receive a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHolderGs037Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civBrandImage;

  /**
   * incProduct1 and incProduct2 share one binding class but are bound to two separate include
   * instances, so their inner views are distinct objects.
   */
  @NonNull
  public final ProductVerticalListProductBinding incProduct1;

  @NonNull
  public final ProductVerticalListProductBinding incProduct2;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemHolderGs037Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civBrandImage, @NonNull ProductVerticalListProductBinding incProduct1,
      @NonNull ProductVerticalListProductBinding incProduct2, @NonNull ImageView ivImage,
      @NonNull LinearLayout llBrand, @NonNull TextView tvBrandName, @NonNull TextView tvDesc,
      @NonNull TextView tvTextTitle, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.civBrandImage = civBrandImage;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
    this.ivImage = ivImage;
    this.llBrand = llBrand;
    this.tvBrandName = tvBrandName;
    this.tvDesc = tvDesc;
    this.tvTextTitle = tvTextTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs037Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs037Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs037, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs037Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside this labeled block so that a break leaves it holding the id that
    // failed. For example, if the first five lookups succeed but tv_desc is missing, the exception
    // names tv_desc and the later ids are never checked.
    missingId: {
      id = AppResources.id.civ_brand_image;
      // The result is assigned to CircleImageView, so a view of another class under
      // civ_brand_image fails here with ClassCastException instead of returning null.
      CircleImageView civBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (civBrandImage == null) {
        break missingId;
      }

      id = AppResources.id.inc_product1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found. An error inside include 1 therefore surfaces
      // before later siblings such as iv_image are checked.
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

      id = AppResources.id.ll_brand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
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

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      // The divider is kept as a plain View, so any view class under view_line satisfies this
      // lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemHolderGs037Binding((ConstraintLayout) rootView, civBrandImage,
          binding_incProduct1, binding_incProduct2, ivImage, llBrand, tvBrandName, tvDesc,
          tvTextTitle, tvTitle, viewLine);
    }
    // Resolves the id left by the failed step to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
