/*
 * Binds a circle-category view tree to typed fields. inflate builds it from a layout resource and
 * passes its root to bind. bind casts the root to ConstraintLayout, exposes it as clCategory, and
 * requires an image child and a name text child. A missing child ends binding with a
 * NullPointerException naming its id.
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

public final class LayoutCircleCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the private rootView; both come from the one cast in bind.
     */
    @NonNull
    public final ConstraintLayout clCategory;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so a binding only exists once bind has found both children.
     */
    private LayoutCircleCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCategory, @NonNull ImageView ivImage,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.clCategory = clCategory;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCircleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCircleCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflated root as the return value; a
        // non-null parent only shapes its layout params until addView attaches it.
        View root = inflater.inflate(AppResources.layout.t2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCircleCategoryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException, before
            // either lookup.
            ConstraintLayout clCategory = (ConstraintLayout) rootView;

            id = AppResources.id.E3;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = AppResources.id.hb;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Only reached when ivImage and tvName were both found.
            return new LayoutCircleCategoryBinding((ConstraintLayout) rootView, clCategory, ivImage,
                    tvName);
        }
        // If ivImage is found but tvName is not, id holds AppResources.id.hb and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
