/*
 * Wraps the views of the item_holder_event layout in typed fields, so callers reach a
 * ConstraintLayout root, two LinearLayouts, a SwitchCompat and a TextView without repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind, which finds each
 * required child by ID and returns a binding only when all four are found. A caller can also use
 * bind directly on a view that is already inflated. On failure bind throws NullPointerException
 * naming the first ID it could not find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEventContainer;

  @NonNull
  public final LinearLayout llEventInfo;

  @NonNull
  public final SwitchCompat switchEndCheck;

  @NonNull
  public final TextView tvEventCount;

  private ItemHolderEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEventContainer, @NonNull LinearLayout llEventInfo,
      @NonNull SwitchCompat switchEndCheck, @NonNull TextView tvEventCount) {
    this.rootView = rootView;
    this.llEventContainer = llEventContainer;
    this.llEventInfo = llEventInfo;
    this.switchEndCheck = switchEndCheck;
    this.tvEventCount = tvEventCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always left to the addView below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(AppResources.layout.item_holder_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderEventBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id set to the first
    // missing view in this order, and the message below reports that view.
    missingId: {
      id = AppResources.id.ll_event_container;
      LinearLayout llEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEventContainer == null) {
        break missingId;
      }

      id = AppResources.id.ll_event_info;
      LinearLayout llEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEventInfo == null) {
        break missingId;
      }

      id = AppResources.id.switch_end_check;
      SwitchCompat switchEndCheck = ViewBindings.findChildViewById(rootView, id);
      if (switchEndCheck == null) {
        break missingId;
      }

      id = AppResources.id.tv_event_count;
      TextView tvEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEventCount == null) {
        break missingId;
      }

      return new ItemHolderEventBinding((ConstraintLayout) rootView, llEventContainer, llEventInfo,
          switchEndCheck, tvEventCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
