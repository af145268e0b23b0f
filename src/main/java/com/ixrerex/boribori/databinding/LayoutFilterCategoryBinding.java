/*
 * Binds a filter-category panel to typed fields, including a nested header binding. inflate builds
 * the tree from a layout resource and passes its root to bind. bind looks up a grid, a linear
 * container, an included header view, a frame and a RecyclerView. It wraps the header view with
 * LayoutFilterHeaderBinding.bind before the last two lookups. A missing view here, or inside the
 * header, ends binding with a NullPointerException naming the id that was not found.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutFilterCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GridLayout categoryGrid;

    @NonNull
    public final LinearLayout categoryLayout;

    /**
     * Holds a full LayoutFilterHeaderBinding rather than a raw view, so the header's chevron and
     * title are reached through this field.
     */
    @NonNull
    public final LayoutFilterHeaderBinding incHeader;

    @NonNull
    public final FrameLayout listContent;

    @NonNull
    public final RecyclerView selectList;

    private LayoutFilterCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull GridLayout categoryGrid, @NonNull LinearLayout categoryLayout,
            @NonNull LayoutFilterHeaderBinding incHeader, @NonNull FrameLayout listContent,
            @NonNull RecyclerView selectList) {
        this.rootView = rootView;
        this.categoryGrid = categoryGrid;
        this.categoryLayout = categoryLayout;
        this.incHeader = incHeader;
        this.listContent = listContent;
        this.selectList = selectList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned and bind receives the panel
        // itself; addView attaches it only on request.
        View root = inflater.inflate(AppResources.layout.w2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterCategoryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // The grid and container lookups come first, so their absence is reported before the
            // header is inspected.
            id = AppResources.id.f;
            GridLayout categoryGrid = ViewBindings.findChildViewById(rootView, id);
            if (categoryGrid == null) {
                break missingId;
            }

            id = AppResources.id.g;
            LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryLayout == null) {
                break missingId;
            }

            id = AppResources.id.T1;
            // Looked up as a plain View because it is only handed on to
            // LayoutFilterHeaderBinding.bind.
            View incHeader = ViewBindings.findChildViewById(rootView, id);
            if (incHeader == null) {
                break missingId;
            }
            // Exceptions from the nested bind are not caught. A header whose root is not a
            // ConstraintLayout, or that lacks one of its two children, fails here, before
            // listContent and selectList are looked up.
            LayoutFilterHeaderBinding binding_incHeader = LayoutFilterHeaderBinding.bind(incHeader);

            id = AppResources.id.S4;
            FrameLayout listContent = ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) {
                break missingId;
            }

            id = AppResources.id.N8;
            RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
            if (selectList == null) {
                break missingId;
            }

            // The root cast happens only here, so a root that is not a ConstraintLayout throws
            // after all five lookups and the nested bind have succeeded.
            return new LayoutFilterCategoryBinding((ConstraintLayout) rootView, categoryGrid,
                    categoryLayout, binding_incHeader, listContent, selectList);
        }
        // For example, if everything up to listContent is found but selectList is not, id holds
        // AppResources.id.N8 and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
