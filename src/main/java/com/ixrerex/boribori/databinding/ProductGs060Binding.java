/*
 * Binds a layout that combines a banner image, a full-view container with a text view, and three
 * included product items, each wrapped in its own ProductGs060ItemBinding. bind casts the root,
 * then for each include finds its root view by id and immediately binds it with
 * ProductGs060ItemBinding.bind before moving on to the next view. A missing view at this level
 * throws a NullPointerException naming the outer id. A missing view inside an include is reported
 * by the nested bind with the inner id.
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

/**
 * Typed references to the views of the product_gs060 layout.
 */
public final class ProductGs060Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * This binding is built from the view found under inc_product1, and that item's own views are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final ProductGs060ItemBinding incProduct1;

  @NonNull
  public final ProductGs060ItemBinding incProduct2;

  @NonNull
  public final ProductGs060ItemBinding incProduct3;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llFullView;

  @NonNull
  public final TextView tvFull;

  private ProductGs060Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct, @NonNull ProductGs060ItemBinding incProduct1, @NonNull ProductGs060ItemBinding incProduct2, @NonNull ProductGs060ItemBinding incProduct3, @NonNull ImageView ivBanner, @NonNull LinearLayout llFullView, @NonNull TextView tvFull) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
    this.incProduct3 = incProduct3;
    this.ivBanner = ivBanner;
    this.llFullView = llFullView;
    this.tvFull = tvFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs060Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs060Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The view is attached on the next line only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.product_gs060, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs060Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups makes a root of the wrong type fail with ClassCastException
      // first.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.inc_product1;
      // The include is found as a plain View because only its root is needed here; its typed
      // children come from the nested bind.
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      // The nested bind searches only within incProduct1, so the three includes can share the same
      // child ids without their lookups colliding. Any failure inside it, whether a missing child
      // or a wrong root type, leaves this method directly with the inner id.
      ProductGs060ItemBinding binding_incProduct1 = ProductGs060ItemBinding.bind(incProduct1);

      id = AppResources.id.inc_product2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      // Bound right after it is found, so the nested bind's own checks run before the next outer
      // lookup.
      ProductGs060ItemBinding binding_incProduct2 = ProductGs060ItemBinding.bind(incProduct2);

      id = AppResources.id.inc_product3;
      View incProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct3 == null) {
        break missingId;
      }
      ProductGs060ItemBinding binding_incProduct3 = ProductGs060ItemBinding.bind(incProduct3);

      // From here on the lookups are plain views again, and id names whichever one fails.
      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.ll_full_view;
      LinearLayout llFullView = ViewBindings.findChildViewById(rootView, id);
      if (llFullView == null) {
        break missingId;
      }

      id = AppResources.id.tv_full;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      // Only the three item bindings are stored, not the include root views they wrap; each root
      // is still reachable through its binding's getRoot().
      return new ProductGs060Binding((ConstraintLayout) rootView, clProduct, binding_incProduct1, binding_incProduct2, binding_incProduct3, ivBanner, llFullView, tvFull);
    }
    // Reached only by a break at this level. Errors raised by the nested binds never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
