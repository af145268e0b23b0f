/*
 * Wraps one inflated view tree in an object that holds typed, non-null references to twenty-eight
 * of its child views plus the root. Callers either hand over an existing root to bind, or call one
 * of the two inflate methods, which build the tree and then delegate to bind. bind looks each
 * child up by resource ID in a fixed order and stops at the first one it cannot find, so an
 * instance is only ever constructed once every listed view was found. After construction the
 * object only exposes the stored references and does no further work.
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

import com.ixrerex.boribori.AppResources;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * so a binding never reflects views added or removed from the tree afterwards.
 */
public final class ItemHolderEventUserInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object bind received, after the
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public view fields can be marked non-null because bind returns early with an exception
     * rather than constructing a binding while any lookup is still null.
     */
    @NonNull
    public final ConstraintLayout clUserMoreInfo;

    @NonNull
    public final ImageView ivAdvertisePoint;

    @NonNull
    public final ImageView ivCharacter;

    @NonNull
    public final ImageView ivCharacterLogin;

    @NonNull
    public final ImageView ivUserGrade;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final LinearLayout llPoint;

    @NonNull
    public final LinearLayout llReview;

    @NonNull
    public final LinearLayout llUserEmptyLogin;

    @NonNull
    public final LinearLayout llUserEmptyRegister;

    @NonNull
    public final RelativeLayout rlTodayAdvertise;

    @NonNull
    public final RelativeLayout rlUserInfo;

    @NonNull
    public final RelativeLayout rlUserProfile;

    @NonNull
    public final TextView tvBenefit;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvCouponCount;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvMessageLogin;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvPointPrice;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvReview;

    @NonNull
    public final TextView tvReviewCount;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserNameNim;

    /**
     * Typed as plain View, so the lookup accepts whatever view class carries this ID in the tree.
     */
    @NonNull
    public final View viewVerticalLine1;

    @NonNull
    public final View viewVerticalLine2;

    /**
     * Only bind calls this constructor, passing arguments positionally; adding a view therefore
     * means adding a field, a parameter here, an assignment, a lookup in bind and the matching
     * argument in the same slot of bind's constructor call.
     */
    private ItemHolderEventUserInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUserMoreInfo, @NonNull ImageView ivAdvertisePoint,
            @NonNull ImageView ivCharacter, @NonNull ImageView ivCharacterLogin,
            @NonNull ImageView ivUserGrade, @NonNull LinearLayout llCoupon,
            @NonNull LinearLayout llPoint, @NonNull LinearLayout llReview,
            @NonNull LinearLayout llUserEmptyLogin, @NonNull LinearLayout llUserEmptyRegister,
            @NonNull RelativeLayout rlTodayAdvertise, @NonNull RelativeLayout rlUserInfo,
            @NonNull RelativeLayout rlUserProfile, @NonNull TextView tvBenefit,
            @NonNull TextView tvCoupon, @NonNull TextView tvCouponCount, @NonNull TextView tvLogin,
            @NonNull TextView tvMessage, @NonNull TextView tvMessageLogin, @NonNull TextView tvPoint,
            @NonNull TextView tvPointPrice, @NonNull TextView tvRegister,
            @NonNull TextView tvReview, @NonNull TextView tvReviewCount,
            @NonNull TextView tvUserName, @NonNull TextView tvUserNameNim,
            @NonNull View viewVerticalLine1, @NonNull View viewVerticalLine2) {
        this.rootView = rootView;
        this.clUserMoreInfo = clUserMoreInfo;
        this.ivAdvertisePoint = ivAdvertisePoint;
        this.ivCharacter = ivCharacter;
        this.ivCharacterLogin = ivCharacterLogin;
        this.ivUserGrade = ivUserGrade;
        this.llCoupon = llCoupon;
        this.llPoint = llPoint;
        this.llReview = llReview;
        this.llUserEmptyLogin = llUserEmptyLogin;
        this.llUserEmptyRegister = llUserEmptyRegister;
        this.rlTodayAdvertise = rlTodayAdvertise;
        this.rlUserInfo = rlUserInfo;
        this.rlUserProfile = rlUserProfile;
        this.tvBenefit = tvBenefit;
        this.tvCoupon = tvCoupon;
        this.tvCouponCount = tvCouponCount;
        this.tvLogin = tvLogin;
        this.tvMessage = tvMessage;
        this.tvMessageLogin = tvMessageLogin;
        this.tvPoint = tvPoint;
        this.tvPointPrice = tvPointPrice;
        this.tvRegister = tvRegister;
        this.tvReview = tvReview;
        this.tvReviewCount = tvReviewCount;
        this.tvUserName = tvUserName;
        this.tvUserNameNim = tvUserNameNim;
        this.viewVerticalLine1 = viewVerticalLine1;
        this.viewVerticalLine2 = viewVerticalLine2;
    }

    /**
     * Returns the root that was passed to bind, so callers attach or display this object rather
     * than any of the child fields.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no ViewGroup to build layout parameters from and the
     * root's own layout attributes are not turned into LayoutParams; the returned root is detached
     * and the caller must add it somewhere.
     */
    @NonNull
    public static ItemHolderEventUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Shared inflate path: the tree is always inflated unattached, optionally added to the parent,
     * and then passed to bind, so both inflate overloads fail the same way bind does when a view
     * is absent.
     */
    @NonNull
    public static ItemHolderEventUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the new root itself; with true
        // it would return the parent, and bind would then search and cast the parent instead of
        // the inflated tree.
        View root = inflater.inflate(AppResources.layout.K0, parent, false);
        if (attachToParent) {
            // Adding the view here, after inflation with the parent already supplied, keeps the
            // layout parameters the inflater derived from the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout whose descendants include every ID looked
     * up below; a wrong root type fails with ClassCastException at construction, and an absent ID
     * fails with NullPointerException after the block.
     */
    @NonNull
    public static ItemHolderEventUserInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the last
        // ID that was tried.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the exception, so the block body only completes when all lookups succeeded.
        missingId: {
            id = AppResources.id.L0;
            // findChildViewById returns null when no view with the ID is found beneath the root;
            // that null is the only failure signal the checks below test for.
            ConstraintLayout clUserMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (clUserMoreInfo == null) {
                break missingId;
            }

            // Lookups run in field order and each assigns id first; for example, if the first
            // three views are found but the fourth is not, id still holds the fourth ID when the
            // block is left and the later views are never searched.
            id = AppResources.id.y2;
            ImageView ivAdvertisePoint = ViewBindings.findChildViewById(rootView, id);
            if (ivAdvertisePoint == null) {
                break missingId;
            }

            id = AppResources.id.W2;
            ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = AppResources.id.X2;
            ImageView ivCharacterLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacterLogin == null) {
                break missingId;
            }

            id = AppResources.id.O4;
            ImageView ivUserGrade = ViewBindings.findChildViewById(rootView, id);
            if (ivUserGrade == null) {
                break missingId;
            }

            id = AppResources.id.I5;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = AppResources.id.D6;
            LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
            if (llPoint == null) {
                break missingId;
            }

            id = AppResources.id.Y6;
            LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
            if (llReview == null) {
                break missingId;
            }

            id = AppResources.id.D7;
            LinearLayout llUserEmptyLogin = ViewBindings.findChildViewById(rootView, id);
            if (llUserEmptyLogin == null) {
                break missingId;
            }

            id = AppResources.id.E7;
            LinearLayout llUserEmptyRegister = ViewBindings.findChildViewById(rootView, id);
            if (llUserEmptyRegister == null) {
                break missingId;
            }

            id = AppResources.id.m8;
            RelativeLayout rlTodayAdvertise = ViewBindings.findChildViewById(rootView, id);
            if (rlTodayAdvertise == null) {
                break missingId;
            }

            id = AppResources.id.n8;
            RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlUserInfo == null) {
                break missingId;
            }

            id = AppResources.id.o8;
            RelativeLayout rlUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (rlUserProfile == null) {
                break missingId;
            }

            id = AppResources.id.P9;
            TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
            if (tvBenefit == null) {
                break missingId;
            }

            id = AppResources.id.ta;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = AppResources.id.ua;
            TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCount == null) {
                break missingId;
            }

            id = AppResources.id.rb;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = AppResources.id.wb;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = AppResources.id.xb;
            TextView tvMessageLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageLogin == null) {
                break missingId;
            }

            id = AppResources.id.Wb;
            TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = AppResources.id.Xb;
            TextView tvPointPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPointPrice == null) {
                break missingId;
            }

            id = AppResources.id.Jc;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = AppResources.id.Oc;
            TextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            id = AppResources.id.Tc;
            TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewCount == null) {
                break missingId;
            }

            id = AppResources.id.Ud;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = AppResources.id.Vd;
            TextView tvUserNameNim = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNameNim == null) {
                break missingId;
            }

            id = AppResources.id.Ne;
            View viewVerticalLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewVerticalLine1 == null) {
                break missingId;
            }

            id = AppResources.id.Oe;
            View viewVerticalLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewVerticalLine2 == null) {
                break missingId;
            }

            // Reached only with all twenty-eight locals non-null; the cast assumes the root passed
            // in is a ConstraintLayout, matching the type of rootView and getRoot.
            return new ItemHolderEventUserInfoBinding((ConstraintLayout) rootView, clUserMoreInfo,
                    ivAdvertisePoint, ivCharacter, ivCharacterLogin, ivUserGrade, llCoupon, llPoint,
                    llReview, llUserEmptyLogin, llUserEmptyRegister, rlTodayAdvertise, rlUserInfo,
                    rlUserProfile, tvBenefit, tvCoupon, tvCouponCount, tvLogin, tvMessage,
                    tvMessageLogin, tvPoint, tvPointPrice, tvRegister, tvReview, tvReviewCount,
                    tvUserName, tvUserNameNim, viewVerticalLine1, viewVerticalLine2);
        }
        // Turns the numeric ID of the first missing view into its resource name so the message
        // identifies which view was absent instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller never receives a partly filled binding;
        // the exception is unchecked and passes straight through both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
