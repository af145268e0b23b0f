/*
 * Binds a tab view tree holding a text and a line view to typed fields. inflate builds the tree
 * from a layout resource and passes its root to bind. bind requires both children by id, then
 * casts the root to ConstraintLayout. It looks up the same two ids that LayoutCategoryTabBinding
 * uses for its tvTab and viewLine.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutCustomTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTab;

    /**
     * Typed as plain View, so any view type carrying this id is accepted.
     */
    @NonNull
    public final View viewLine;

    private LayoutCustomTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTab,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned; addView attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.layout.u2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomTabBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // The root has no public field and is not cast before these lookups, so a root of the
            // wrong type fails only after both children are found.
            id = AppResources.id.ad;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = AppResources.id.Xd;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // ClassCastException is thrown here if the root is not a ConstraintLayout.
            return new LayoutCustomTabBinding((ConstraintLayout) rootView, tvTab, viewLine);
        }
        // If tvTab is found but viewLine is not, id holds AppResources.id.Xd, which is named in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
