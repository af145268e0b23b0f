/*
 * Binds a layout that is a single AppCompatImageView and exposes it only through getRoot. With no
 * child fields, bind checks for null, casts, and wraps the view.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixrerex.boribori.AppResources;

public final class ItemCategorySeparatorBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView rootView;

    private ItemCategorySeparatorBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategorySeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategorySeparatorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes LayoutParams from parent when one is given. It is attached only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.item_category_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategorySeparatorBinding bind(@NonNull View rootView) {
        // Checked explicitly because the cast below accepts null. Without this check, a null root
        // would produce a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AppCompatImageView throws ClassCastException here.
        return new ItemCategorySeparatorBinding((AppCompatImageView) rootView);
    }
}
