/*
 * Wraps an already inflated notice screen layout and holds a typed reference to each required
 * child view, so callers reach views through fields instead of repeated lookups. Callers either go
 * through inflate, which inflates the layout resource and then hands the result to bind, or call
 * bind directly on a view they already have. bind looks up every child by ID in a fixed order and
 * only builds the object once all nineteen lookups succeed. The first ID that is absent aborts
 * binding with a NullPointerException naming that resource, so a partially filled binding never
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

/**
 * Instances are immutable once built: every field is final and set once by the private
 * constructor.
 */
public final class ActivityNoticeBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; the public fields are all views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNoticeEmpty;

    @NonNull
    public final ConstraintLayout clNoticeOff;

    @NonNull
    public final HorizontalScrollView hsCategory;

    @NonNull
    public final ImageView ivNoPush;

    @NonNull
    public final ImageView ivNoticeBack;

    @NonNull
    public final ImageView ivNoticeHome;

    @NonNull
    public final ImageView ivPushOff;

    @NonNull
    public final LinearLayout llGoSetting;

    @NonNull
    public final LinearLayout rlNoticeSetting;

    @NonNull
    public final RecyclerView rvNoticeList;

    @NonNull
    public final TextView tvAllCategory;

    @NonNull
    public final TextView tvBrandCategory;

    @NonNull
    public final TextView tvEventCategory;

    @NonNull
    public final TextView tvNoPush;

    @NonNull
    public final TextView tvNoticeTitle;

    @NonNull
    public final TextView tvOrderCategory;

    @NonNull
    public final TextView tvPushOff;

    @NonNull
    public final View viewNoticeHeader;

    /**
     * Private, so bind is the only way to create an instance, and it passes only non-null views,
     * which keeps the NonNull annotations true.
     */
    private ActivityNoticeBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clNoticeEmpty, @NonNull ConstraintLayout clNoticeOff,
        @NonNull HorizontalScrollView hsCategory, @NonNull ImageView ivNoPush,
        @NonNull ImageView ivNoticeBack, @NonNull ImageView ivNoticeHome,
        @NonNull ImageView ivPushOff, @NonNull LinearLayout llGoSetting,
        @NonNull LinearLayout rlNoticeSetting, @NonNull RecyclerView rvNoticeList,
        @NonNull TextView tvAllCategory, @NonNull TextView tvBrandCategory,
        @NonNull TextView tvEventCategory, @NonNull TextView tvNoPush,
        @NonNull TextView tvNoticeTitle, @NonNull TextView tvOrderCategory,
        @NonNull TextView tvPushOff, @NonNull View viewNoticeHeader) {
        this.rootView = rootView;
        this.clNoticeEmpty = clNoticeEmpty;
        this.clNoticeOff = clNoticeOff;
        this.hsCategory = hsCategory;
        this.ivNoPush = ivNoPush;
        this.ivNoticeBack = ivNoticeBack;
        this.ivNoticeHome = ivNoticeHome;
        this.ivPushOff = ivPushOff;
        this.llGoSetting = llGoSetting;
        this.rlNoticeSetting = rlNoticeSetting;
        this.rvNoticeList = rvNoticeList;
        this.tvAllCategory = tvAllCategory;
        this.tvBrandCategory = tvBrandCategory;
        this.tvEventCategory = tvEventCategory;
        this.tvNoPush = tvNoPush;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvOrderCategory = tvOrderCategory;
        this.tvPushOff = tvPushOff;
        this.viewNoticeHeader = viewNoticeHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent, when given, only supplies
        // layout parameters, and attaching is done separately below.
        View root = inflater.inflate(AppResources.layout.c, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional attach, so the lookups run on the same view tree
        // either way.
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed and the error message can name it.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the throw below.
        missingId: {
            id = AppResources.id.m0;
            // findChildViewById searches below rootView and returns null when no view has the ID;
            // lookups run in field order, so with two missing views the earlier one in this
            // sequence is the one reported.
            ConstraintLayout clNoticeEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clNoticeEmpty == null) {
                break missingId;
            }

            id = AppResources.id.n0;
            ConstraintLayout clNoticeOff = ViewBindings.findChildViewById(rootView, id);
            if (clNoticeOff == null) {
                break missingId;
            }

            id = AppResources.id.J1;
            HorizontalScrollView hsCategory = ViewBindings.findChildViewById(rootView, id);
            if (hsCategory == null) {
                break missingId;
            }

            id = AppResources.id.b4;
            ImageView ivNoPush = ViewBindings.findChildViewById(rootView, id);
            if (ivNoPush == null) {
                break missingId;
            }

            id = AppResources.id.c4;
            ImageView ivNoticeBack = ViewBindings.findChildViewById(rootView, id);
            if (ivNoticeBack == null) {
                break missingId;
            }

            id = AppResources.id.d4;
            ImageView ivNoticeHome = ViewBindings.findChildViewById(rootView, id);
            if (ivNoticeHome == null) {
                break missingId;
            }

            id = AppResources.id.p4;
            ImageView ivPushOff = ViewBindings.findChildViewById(rootView, id);
            if (ivPushOff == null) {
                break missingId;
            }

            id = AppResources.id.d6;
            LinearLayout llGoSetting = ViewBindings.findChildViewById(rootView, id);
            if (llGoSetting == null) {
                break missingId;
            }

            id = AppResources.id.W7;
            LinearLayout rlNoticeSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlNoticeSetting == null) {
                break missingId;
            }

            id = AppResources.id.A8;
            RecyclerView rvNoticeList = ViewBindings.findChildViewById(rootView, id);
            if (rvNoticeList == null) {
                break missingId;
            }

            id = AppResources.id.p9;
            TextView tvAllCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCategory == null) {
                break missingId;
            }

            id = AppResources.id.D9;
            TextView tvBrandCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandCategory == null) {
                break missingId;
            }

            id = AppResources.id.ua;
            TextView tvEventCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvEventCategory == null) {
                break missingId;
            }

            id = AppResources.id.lb;
            TextView tvNoPush = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPush == null) {
                break missingId;
            }

            id = AppResources.id.mb;
            TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            id = AppResources.id.rb;
            TextView tvOrderCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCategory == null) {
                break missingId;
            }

            id = AppResources.id.fc;
            TextView tvPushOff = ViewBindings.findChildViewById(rootView, id);
            if (tvPushOff == null) {
                break missingId;
            }

            id = AppResources.id.ge;
            View viewNoticeHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewNoticeHeader == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout; any other
            // root type throws ClassCastException here, after all children were found.
            return new ActivityNoticeBinding((ConstraintLayout) rootView, clNoticeEmpty,
                clNoticeOff, hsCategory, ivNoPush, ivNoticeBack, ivNoticeHome, ivPushOff,
                llGoSetting, rlNoticeSetting, rvNoticeList, tvAllCategory, tvBrandCategory,
                tvEventCategory, tvNoPush, tvNoticeTitle, tvOrderCategory, tvPushOff,
                viewNoticeHeader);
        }
        // Converts the numeric ID into its full resource name, in the form package:id/entry, so
        // the message is readable; an ID unknown to the resources would make this call throw
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
