/*
 * Binds a filter header, made of a chevron image and a title text, to typed fields. It can be
 * inflated on its own, or LayoutFilterCategoryBinding.bind can call bind on an included view. bind
 * casts the root to ConstraintLayout, exposes it as clHeader, and requires both children. A
 * missing child ends binding with a NullPointerException naming its id.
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

public final class LayoutFilterHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the private rootView, because bind passes the one cast root for both.
     */
    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ImageView ivChevron;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so a binding exists only after bind has found both children.
     */
    private LayoutFilterHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHeader, @NonNull ImageView ivChevron,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.ivChevron = ivChevron;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the header root itself; a given parent
        // only supplies layout params until addView attaches it.
        View root = inflater.inflate(AppResources.layout.x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterHeaderBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // Throws ClassCastException before any lookup if the root, including an included
            // header view, is not a ConstraintLayout.
            ConstraintLayout clHeader = (ConstraintLayout) rootView;

            id = AppResources.id.W2;
            ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron == null) {
                break missingId;
            }

            // Uses the same id that LayoutDetailHeaderBinding uses for its tvTitle.
            id = AppResources.id.kd;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutFilterHeaderBinding((ConstraintLayout) rootView, clHeader, ivChevron,
                    tvTitle);
        }
        // If ivChevron is found but tvTitle is not, id holds AppResources.id.kd and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
