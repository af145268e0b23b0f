/*
 * Binds the item_holder_copyright layout: a ConstraintLayout root with twenty-five required
 * descendants, namely three ImageViews, five LinearLayouts, fourteen TextViews and three plain
 * Views. Both inflate overloads build the tree and delegate to bind. bind resolves each descendant
 * by id in alphabetical order of id name and stops at the first one missing. It turns that
 * resource id into a name for the NullPointerException message. A returned binding therefore never
 * holds a null reference, and its fields point into the tree that getRoot() returns.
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

public final class ItemHolderCopyrightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor and points at a view inside getRoot()'s tree;
   * holding a binding keeps that whole tree reachable.
   */
  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final LinearLayout llOfficeInfo;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llTermsPolicy;

  @NonNull
  public final LinearLayout llTricycleInfo;

  @NonNull
  public final LinearLayout llTricycleInfoContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAffiliatedStoreInquiry;

  @NonNull
  public final TextView tvBusinessInfo;

  @NonNull
  public final TextView tvCeo;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvOfficeIntroduce;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvPersonalManagerInfo;

  @NonNull
  public final TextView tvServiceCheck;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTricycleInfo;

  @NonNull
  public final TextView tvTricycleReservation;

  @NonNull
  public final TextView tvYouthProtectionPolicy;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup; only View
   * methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewVerticalLine1;

  @NonNull
  public final View viewVerticalLine2;

  /**
   * Private and reached only from bind. Argument order in bind's return must match this parameter
   * order: many parameters share a type, so a swap would still compile but wire the wrong views.
   */
  private ItemHolderCopyrightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivKakao, @NonNull ImageView ivYoutube,
      @NonNull LinearLayout llOfficeInfo, @NonNull LinearLayout llService,
      @NonNull LinearLayout llTermsPolicy, @NonNull LinearLayout llTricycleInfo,
      @NonNull LinearLayout llTricycleInfoContent, @NonNull TextView tvAddress,
      @NonNull TextView tvAffiliatedStoreInquiry, @NonNull TextView tvBusinessInfo,
      @NonNull TextView tvCeo, @NonNull TextView tvCustomerService,
      @NonNull TextView tvOfficeIntroduce, @NonNull TextView tvPersonalInfo,
      @NonNull TextView tvPersonalManagerInfo, @NonNull TextView tvServiceCheck,
      @NonNull TextView tvSign, @NonNull TextView tvTerms, @NonNull TextView tvTricycleInfo,
      @NonNull TextView tvTricycleReservation, @NonNull TextView tvYouthProtectionPolicy,
      @NonNull View viewLine, @NonNull View viewVerticalLine1, @NonNull View viewVerticalLine2) {
    this.rootView = rootView;
    this.ivInstagram = ivInstagram;
    this.ivKakao = ivKakao;
    this.ivYoutube = ivYoutube;
    this.llOfficeInfo = llOfficeInfo;
    this.llService = llService;
    this.llTermsPolicy = llTermsPolicy;
    this.llTricycleInfo = llTricycleInfo;
    this.llTricycleInfoContent = llTricycleInfoContent;
    this.tvAddress = tvAddress;
    this.tvAffiliatedStoreInquiry = tvAffiliatedStoreInquiry;
    this.tvBusinessInfo = tvBusinessInfo;
    this.tvCeo = tvCeo;
    this.tvCustomerService = tvCustomerService;
    this.tvOfficeIntroduce = tvOfficeIntroduce;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvPersonalManagerInfo = tvPersonalManagerInfo;
    this.tvServiceCheck = tvServiceCheck;
    this.tvSign = tvSign;
    this.tvTerms = tvTerms;
    this.tvTricycleInfo = tvTricycleInfo;
    this.tvTricycleReservation = tvTricycleReservation;
    this.tvYouthProtectionPolicy = tvYouthProtectionPolicy;
    this.viewLine = viewLine;
    this.viewVerticalLine1 = viewVerticalLine1;
    this.viewVerticalLine2 = viewVerticalLine2;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout so callers skip a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root stays detached and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match the parent's type
    // without adding the view; the addView below adds it when requested.
    View root = inflater.inflate(AppResources.layout.item_holder_copyright, parent, false);
    // Here parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so lookups behave the same in
    // both cases.
    return bind(root);
  }

  /**
   * Usable on a tree that is already inflated, provided the root is a ConstraintLayout and every
   * id below appears among its descendants.
   */
  @NonNull
  public static ItemHolderCopyrightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: each null lookup breaks out to the throw below, and only the return at its
    // end skips that throw.
    missingId: {
      id = AppResources.id.iv_instagram;
      // The generic lookup casts its result at this assignment, so an id held by a view that is
      // not an ImageView throws ClassCastException here rather than being reported as missing.
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = AppResources.id.iv_kakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
        break missingId;
      }

      id = AppResources.id.iv_youtube;
      ImageView ivYoutube = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = AppResources.id.ll_office_info;
      // Each id is searched among all of rootView's descendants, so llTricycleInfoContent is found
      // from the root like the rest, wherever it sits beneath llTricycleInfo.
      LinearLayout llOfficeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOfficeInfo == null) {
        break missingId;
      }

      id = AppResources.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = AppResources.id.ll_terms_policy;
      LinearLayout llTermsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llTermsPolicy == null) {
        break missingId;
      }

      id = AppResources.id.ll_tricycle_info;
      LinearLayout llTricycleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTricycleInfo == null) {
        break missingId;
      }

      id = AppResources.id.ll_tricycle_info_content;
      LinearLayout llTricycleInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llTricycleInfoContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_address;
      // The TextView lookups follow, each with the same fail-fast null check.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = AppResources.id.tv_affiliated_store_inquiry;
      TextView tvAffiliatedStoreInquiry = ViewBindings.findChildViewById(rootView, id);
      if (tvAffiliatedStoreInquiry == null) {
        break missingId;
      }

      id = AppResources.id.tv_business_info;
      TextView tvBusinessInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_ceo;
      TextView tvCeo = ViewBindings.findChildViewById(rootView, id);
      if (tvCeo == null) {
        break missingId;
      }

      id = AppResources.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = AppResources.id.tv_office_introduce;
      TextView tvOfficeIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeIntroduce == null) {
        break missingId;
      }

      id = AppResources.id.tv_personal_info;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_personal_manager_info;
      TextView tvPersonalManagerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalManagerInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_service_check;
      TextView tvServiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCheck == null) {
        break missingId;
      }

      id = AppResources.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = AppResources.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = AppResources.id.tv_tricycle_info;
      TextView tvTricycleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTricycleInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_tricycle_reservation;
      TextView tvTricycleReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvTricycleReservation == null) {
        break missingId;
      }

      id = AppResources.id.tv_youth_protection_policy;
      TextView tvYouthProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvYouthProtectionPolicy == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      // Found as View, so no narrowing cast is done and any view carrying view_line is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = AppResources.id.view_vertical_line1;
      View viewVerticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine1 == null) {
        break missingId;
      }

      id = AppResources.id.view_vertical_line2;
      View viewVerticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine2 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all twenty-five lookups succeed.
      return new ItemHolderCopyrightBinding((ConstraintLayout) rootView, ivInstagram, ivKakao,
          ivYoutube, llOfficeInfo, llService, llTermsPolicy, llTricycleInfo, llTricycleInfoContent,
          tvAddress, tvAffiliatedStoreInquiry, tvBusinessInfo, tvCeo, tvCustomerService,
          tvOfficeIntroduce, tvPersonalInfo, tvPersonalManagerInfo, tvServiceCheck, tvSign, tvTerms,
          tvTricycleInfo, tvTricycleReservation, tvYouthProtectionPolicy, viewLine,
          viewVerticalLine1, viewVerticalLine2);
    }
    // id names the first failed lookup. With iv_youtube and tv_sign both absent, the message names
    // iv_youtube, since iv_ ids are searched before tv_ ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
