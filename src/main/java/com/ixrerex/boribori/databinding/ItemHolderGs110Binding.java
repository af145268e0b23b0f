/*
 * Gives typed access to the views of the item_holder_gs_110 layout, the largest view set in this
 * group: a nested ConstraintLayout, a header include, seven ImageViews, two LinearLayouts, a
 * LottieAnimationView, an ExoPlayer PlayerView, a RelativeLayout, a TimeCounterView, seven
 * TextViews and one plain View. inflate builds the tree and passes its root to bind, which checks
 * the ids one by one in field order. The first view that is not found ends the search with an
 * exception, and only when all twenty-three lookups succeed is the private constructor called. The
 * result holds plain references to the views; nothing here sets their content or state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.TimeCounterView;

public final class ItemHolderGs110Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * clLiveInfo is a ConstraintLayout nested inside the ConstraintLayout root; because it is typed,
   * callers can work with its constraints without a cast.
   */
  @NonNull public final ConstraintLayout clLiveInfo;

  @NonNull public final LayoutHeaderTitleBinding incHeader;

  @NonNull public final ImageView ivArrow;

  @NonNull public final ImageView ivClock;

  @NonNull public final ImageView ivEmpty;

  @NonNull public final ImageView ivGradientDim;

  @NonNull public final ImageView ivPlay;

  @NonNull public final ImageView ivProduct;

  @NonNull public final ImageView ivProductDim;

  @NonNull public final LinearLayout llTimer;

  @NonNull public final LinearLayout llViewerCount;

  @NonNull public final LottieAnimationView lottieView;

  /**
   * Only the view is held; nothing in this class attaches a player to pvReplay, so it shows no
   * video until other code does.
   */
  @NonNull public final PlayerView pvReplay;

  @NonNull public final RelativeLayout rlProductInfo;

  /**
   * timeCounter is declared as TimeCounterView, so the view found under time_counter must be of
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull public final TimeCounterView timeCounter;

  @NonNull public final TextView tvBrandName;

  /**
   * The field is bound to the id tv_live_couunt, spelled the same way, so a layout that spells the
   * id differently fails at that lookup.
   */
  @NonNull public final TextView tvLiveCouunt;

  @NonNull public final TextView tvPercent;

  @NonNull public final TextView tvPrice;

  @NonNull public final TextView tvProductName;

  @NonNull public final TextView tvTimerText;

  @NonNull public final TextView tvTitle;

  /**
   * viewDivider is typed only as View, so any view class under view_divider is accepted and
   * callers get only View methods.
   */
  @NonNull public final View viewDivider;

  private ItemHolderGs110Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLiveInfo, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClock, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivGradientDim, @NonNull ImageView ivPlay, @NonNull ImageView ivProduct,
      @NonNull ImageView ivProductDim, @NonNull LinearLayout llTimer,
      @NonNull LinearLayout llViewerCount, @NonNull LottieAnimationView lottieView,
      @NonNull PlayerView pvReplay, @NonNull RelativeLayout rlProductInfo,
      @NonNull TimeCounterView timeCounter, @NonNull TextView tvBrandName,
      @NonNull TextView tvLiveCouunt, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvTimerText, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clLiveInfo = clLiveInfo;
    this.incHeader = incHeader;
    this.ivArrow = ivArrow;
    this.ivClock = ivClock;
    this.ivEmpty = ivEmpty;
    this.ivGradientDim = ivGradientDim;
    this.ivPlay = ivPlay;
    this.ivProduct = ivProduct;
    this.ivProductDim = ivProductDim;
    this.llTimer = llTimer;
    this.llViewerCount = llViewerCount;
    this.lottieView = lottieView;
    this.pvReplay = pvReplay;
    this.rlProductInfo = rlProductInfo;
    this.timeCounter = timeCounter;
    this.tvBrandName = tvBrandName;
    this.tvLiveCouunt = tvLiveCouunt;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvTimerText = tvTimerText;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs110Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are created for the root, so the root element's layout
    // attributes are not applied until the view gets a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs110Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind needs rather than
    // parent; the attach is done just after and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs110Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it holds the id of the
    // first view that was not found. For example, with cl_live_info, inc_header and iv_arrow
    // present but iv_clock absent, the message names iv_clock and the remaining nineteen ids are
    // never looked up.
    missingId: {
      id = AppResources.id.cl_live_info;
      // The generic lookup result is assigned straight to the declared type, so a view of the
      // wrong class under an id throws ClassCastException before the null check.
      ConstraintLayout clLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLiveInfo == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The include root is turned into its own binding right away, so a header whose inner views
      // cannot be bound fails here, before the lookups that follow.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = AppResources.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = AppResources.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = AppResources.id.iv_gradient_dim;
      ImageView ivGradientDim = ViewBindings.findChildViewById(rootView, id);
      if (ivGradientDim == null) {
        break missingId;
      }

      id = AppResources.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.iv_product_dim;
      ImageView ivProductDim = ViewBindings.findChildViewById(rootView, id);
      if (ivProductDim == null) {
        break missingId;
      }

      id = AppResources.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = AppResources.id.ll_viewer_count;
      LinearLayout llViewerCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewerCount == null) {
        break missingId;
      }

      id = AppResources.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // pv_replay must resolve to an ExoPlayer PlayerView; a view of another class under this id
      // fails at the assignment rather than being reported as missing.
      id = AppResources.id.pv_replay;
      PlayerView pvReplay = ViewBindings.findChildViewById(rootView, id);
      if (pvReplay == null) {
        break missingId;
      }

      id = AppResources.id.rl_product_info;
      RelativeLayout rlProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlProductInfo == null) {
        break missingId;
      }

      id = AppResources.id.time_counter;
      TimeCounterView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_live_couunt;
      TextView tvLiveCouunt = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCouunt == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.tv_timer_text;
      TextView tvTimerText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerText == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The constructor takes twenty-four positional arguments, and many share a type, such as the
      // seven ImageViews and seven TextViews. Swapping two of them still compiles but binds each
      // field to the wrong view, so the argument order must match the parameter list exactly. The
      // root cast runs only after every lookup succeeds.
      return new ItemHolderGs110Binding((ConstraintLayout) rootView, clLiveInfo, binding_incHeader,
          ivArrow, ivClock, ivEmpty, ivGradientDim, ivPlay, ivProduct, ivProductDim, llTimer,
          llViewerCount, lottieView, pvReplay, rlProductInfo, timeCounter, tvBrandName,
          tvLiveCouunt, tvPercent, tvPrice, tvProductName, tvTimerText, tvTitle, viewDivider);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/iv_clock, naming the one view that ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
