/*
 * Binds the dialog_fragment_filter layout: a ConstraintLayout root with a filter RecyclerView, a
 * second RecyclerView for selected filters, reset and result controls, a divider view and an
 * included header. bind resolves ten children in declaration order. For the included header, it
 * hands the found view to LayoutDetailHeaderBinding.bind, so the header's own children are
 * reachable through incHeader. Either every reference is found and the binding is built, or an
 * exception names the first missing id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class DialogFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout flSelectList;

  /**
   * A nested binding rather than a view; its root is the view found under inc_header.
   */
  @NonNull
  public final LayoutDetailHeaderBinding incHeader;

  /**
   * Declared as plain View, so no narrowing cast is applied and any view type carrying the line id
   * is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView selectedFilterList;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultText;

  private DialogFragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout flSelectList,
      @NonNull LayoutDetailHeaderBinding incHeader, @NonNull View line,
      @NonNull LinearLayout llReset, @NonNull LinearLayout llResult,
      @NonNull RecyclerView rvFilter, @NonNull RecyclerView selectedFilterList,
      @NonNull TextView tvResult, @NonNull TextView tvResultText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.flSelectList = flSelectList;
    this.incHeader = incHeader;
    this.line = line;
    this.llReset = llReset;
    this.llResult = llResult;
    this.rvFilter = rvFilter;
    this.selectedFilterList = selectedFilterList;
    this.tvResult = tvResult;
    this.tvResultText = tvResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters come from the parent while
    // the returned root stays the inflated view. Attaching, when requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks out on null, so after the block id names the missing
    // view. With inc_header missing, for example, the header's nested bind never runs and the
    // message names inc_header.
    missingId: {
      id = AppResources.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.id.fl_select_list;
      LinearLayout flSelectList = ViewBindings.findChildViewById(rootView, id);
      if (flSelectList == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Runs only after the null check and before the remaining lookups, so any failure raised by
      // the header's bind surfaces before line or the lists are checked.
      LayoutDetailHeaderBinding binding_incHeader = LayoutDetailHeaderBinding.bind(incHeader);

      id = AppResources.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = AppResources.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = AppResources.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = AppResources.id.selected_filter_list;
      RecyclerView selectedFilterList = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterList == null) {
        break missingId;
      }

      id = AppResources.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = AppResources.id.tv_result_text;
      TextView tvResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type is reported by
      // ClassCastException only once every child was found.
      return new DialogFragmentFilterBinding((ConstraintLayout) rootView, bottomLayout,
          flSelectList, binding_incHeader, line, llReset, llResult, rvFilter, selectedFilterList,
          tvResult, tvResultText);
    }
    // Reached only via a break; converts the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
