/*
 * Binds a two-slot category row to typed fields. inflate builds the view tree from a layout
 * resource and hands its root to bind. bind casts the root to ConstraintLayout, exposes it as
 * clCategory, and looks up six children: an image, a container and a name text for each of slots 1
 * and 2. Lookups run in a fixed order, and the first one that finds nothing ends binding with a
 * NullPointerException naming that id. A returned binding therefore always has all seven views
 * set.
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

public final class LayoutCategoryDoubleBinding implements ViewBinding {
    /**
     * Holds the same object as clCategory; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCategory;

    @NonNull
    public final ImageView ivCategory1;

    @NonNull
    public final ImageView ivCategory2;

    @NonNull
    public final LinearLayout llCategory1;

    @NonNull
    public final LinearLayout llCategory2;

    @NonNull
    public final TextView tvCategoryName1;

    @NonNull
    public final TextView tvCategoryName2;

    /**
     * Private, so bind is the only way in, and it calls this only after each of the six lookups
     * has found its view.
     */
    private LayoutCategoryDoubleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCategory, @NonNull ImageView ivCategory1,
            @NonNull ImageView ivCategory2, @NonNull LinearLayout llCategory1,
            @NonNull LinearLayout llCategory2, @NonNull TextView tvCategoryName1,
            @NonNull TextView tvCategoryName2) {
        this.rootView = rootView;
        this.clCategory = clCategory;
        this.ivCategory1 = ivCategory1;
        this.ivCategory2 = ivCategory2;
        this.llCategory1 = llCategory1;
        this.llCategory2 = llCategory2;
        this.tvCategoryName1 = tvCategoryName1;
        this.tvCategoryName2 = tvCategoryName2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCategoryDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the root is then neither attached nor given
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCategoryDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the inflater returns the
        // inflated root itself, which bind needs; parent is used only for layout params until
        // addView attaches it.
        View root = inflater.inflate(AppResources.layout.r2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCategoryDoubleBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // Casting the root up front means a root of another type fails with ClassCastException
            // before any child lookup.
            ConstraintLayout clCategory = (ConstraintLayout) rootView;

            // The lookup order is images, then containers, then names, so the exception reports
            // the first missing child in this order, not every missing one.
            id = AppResources.id.R2;
            ImageView ivCategory1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCategory1 == null) {
                break missingId;
            }

            id = AppResources.id.S2;
            ImageView ivCategory2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCategory2 == null) {
                break missingId;
            }

            id = AppResources.id.p5;
            LinearLayout llCategory1 = ViewBindings.findChildViewById(rootView, id);
            if (llCategory1 == null) {
                break missingId;
            }

            id = AppResources.id.q5;
            LinearLayout llCategory2 = ViewBindings.findChildViewById(rootView, id);
            if (llCategory2 == null) {
                break missingId;
            }

            id = AppResources.id.V9;
            TextView tvCategoryName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName1 == null) {
                break missingId;
            }

            id = AppResources.id.W9;
            TextView tvCategoryName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName2 == null) {
                break missingId;
            }

            // The root is cast a second time here for the private rootView; it is the same object
            // already held in clCategory.
            return new LayoutCategoryDoubleBinding((ConstraintLayout) rootView, clCategory,
                    ivCategory1, ivCategory2, llCategory1, llCategory2, tvCategoryName1,
                    tvCategoryName2);
        }
        // If, say, both images and llCategory1 are found but llCategory2 is not, id last holds
        // AppResources.id.q5, so that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
