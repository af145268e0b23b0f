/*
 * Binds a brand banner item and exposes its ConstraintLayout root, one image and two text views as
 * fields. inflate builds the item_brand_banner layout and then calls bind. bind casts the root and
 * looks up the three children in order, returning a complete binding or throwing with the first
 * missing id's resource name.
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

public final class ItemBrandBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView. bind takes it by casting the root.
     */
    @NonNull
    public final ConstraintLayout clBanner;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final TextView tvBottomTitle;

    @NonNull
    public final TextView tvTopTitle;

    private ItemBrandBannerBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout clBanner, @NonNull ImageView ivBanner,
                                   @NonNull TextView tvBottomTitle, @NonNull TextView tvTopTitle) {
        this.rootView = rootView;
        this.clBanner = clBanner;
        this.ivBanner = ivBanner;
        this.tvBottomTitle = tvBottomTitle;
        this.tvTopTitle = tvTopTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrandBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the add below is done only on request. attachToParent true
        // with a null parent would fail at addView.
        View root = inflater.inflate(AppResources.layout.item_brand_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandBannerBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // findChildViewById never matches the root view itself, so the root's alias is taken
            // by cast. A non-ConstraintLayout root throws ClassCastException here, ahead of any
            // missing-view report.
            ConstraintLayout clBanner = (ConstraintLayout) rootView;

            id = AppResources.id.iv_banner;
            // Lookups run iv_banner, then tv_bottom_title, then tv_top_title. That order decides
            // which id is named when several are missing.
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = AppResources.id.tv_bottom_title;
            TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTitle == null) {
                break missingId;
            }

            id = AppResources.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // rootView is cast again for the root field. This cast cannot fail here, since the
            // same cast already succeeded above.
            return new ItemBrandBannerBinding((ConstraintLayout) rootView, clBanner, ivBanner,
                    tvBottomTitle, tvTopTitle);
        }
        // id is the id of the last lookup attempted, which is the one that returned null. For
        // example, if only tv_top_title is absent, the first two lookups pass and the message
        // names tv_top_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
