/*
 * Binds a layout whose single view is a TextView, exposing that view both as the root and as
 * tvCategory. Because there are no children, bind only checks for null and casts, with no id
 * lookups.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrerex.boribori.AppResources;

public final class ItemCategoryFilterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvCategory;

    /**
     * Both parameters receive the same object from bind, so tvCategory and getRoot() are one view.
     */
    private ItemCategoryFilterBinding(@NonNull TextView rootView, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.tvCategory = tvCategory;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.item_category_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryFilterBinding bind(@NonNull View rootView) {
        // An explicit check, so a null rootView fails with the message "rootView" rather than at
        // the cast. The cast alone would let null through, because casting null succeeds.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here. No missing-id message is
        // possible, since no id is searched.
        TextView tvCategory = (TextView) rootView;
        return new ItemCategoryFilterBinding((TextView) rootView, tvCategory);
    }
}
