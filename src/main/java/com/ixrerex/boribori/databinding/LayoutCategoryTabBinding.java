/*
 * Binds a tab view tree to typed fields. inflate builds the tree from a layout resource and passes
 * its root to bind. bind casts the root to ConstraintLayout, exposes it as clSubTab, and looks up
 * three required children by id. If any lookup finds nothing, binding stops with a
 * NullPointerException naming that id. Otherwise every field is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutCategoryTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as the private rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout clSubTab;

    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final TextView tvTab;

    /**
     * Typed as plain View, so whatever view carries this id is accepted without a narrower cast.
     */
    @NonNull
    public final View viewLine;

    private LayoutCategoryTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSubTab, @NonNull LinearLayout llTab,
            @NonNull TextView tvTab, @NonNull View viewLine) {
        this.rootView = rootView;
        this.clSubTab = clSubTab;
        this.llTab = llTab;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflated root is returned, not the parent; a
        // given parent still supplies layout params before addView attaches the root.
        View root = inflater.inflate(AppResources.layout.s2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCategoryTabBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // Throws ClassCastException if the layout's root is not a ConstraintLayout, before any
            // child is looked up.
            ConstraintLayout clSubTab = (ConstraintLayout) rootView;

            id = AppResources.id.f7;
            LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
                break missingId;
            }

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

            // Reached only after llTab, tvTab and viewLine were all found.
            return new LayoutCategoryTabBinding((ConstraintLayout) rootView, clSubTab, llTab, tvTab,
                    viewLine);
        }
        // For example, if llTab is found but tvTab is not, id holds AppResources.id.ad and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
