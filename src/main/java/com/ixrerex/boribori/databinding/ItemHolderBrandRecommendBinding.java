/*
 * Wraps an inflated layout whose root is a LinearLayout, exposing a ConstraintLayout child, two
 * horizontal scroll views, two linear layouts and a nested header binding. Callers get it from
 * inflate, which inflates and optionally attaches the layout before delegating to bind, or from
 * bind directly on an existing root. bind checks six ids in a fixed order and stops at the first
 * absent one with an exception that names it.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBrandRecommendBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Unlike the root, this ConstraintLayout is a descendant found by its own id, so it is a
     * different view from getRoot.
     */
    @NonNull
    public final ConstraintLayout clLayout;
    
    @NonNull
    public final HorizontalScrollView hScrollBrand;
    
    @NonNull
    public final HorizontalScrollView hScrollProduct;
    
    @NonNull
    public final LayoutHeaderTitleBrandBinding includeHeader;
    
    @NonNull
    public final LinearLayout llBrand;
    
    @NonNull
    public final LinearLayout llProduct;
    
    private ItemHolderBrandRecommendBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLayout,
            @NonNull HorizontalScrollView hScrollBrand, @NonNull HorizontalScrollView hScrollProduct,
            @NonNull LayoutHeaderTitleBrandBinding includeHeader, @NonNull LinearLayout llBrand,
            @NonNull LinearLayout llProduct) {
        this.rootView = rootView;
        this.clLayout = clLayout;
        this.hScrollBrand = hScrollBrand;
        this.hScrollProduct = hScrollProduct;
        this.includeHeader = includeHeader;
        this.llBrand = llBrand;
        this.llProduct = llProduct;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHolderBrandRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemHolderBrandRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; parent, if non-null, only
        // provides layout params, and attachToParent true needs it non-null.
        View root = inflater.inflate(AppResources.layout.A0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemHolderBrandRecommendBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // findChildViewById is generic, so its result is cast to the declared type at
            // assignment; a view with this id but of another type throws ClassCastException
            // instead of breaking out.
            id = AppResources.id.f0;
            ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
            if (clLayout == null) {
                break missingId;
            }
            
            id = AppResources.id.y1;
            HorizontalScrollView hScrollBrand = ViewBindings.findChildViewById(rootView, id);
            if (hScrollBrand == null) {
                break missingId;
            }
            
            id = AppResources.id.D1;
            HorizontalScrollView hScrollProduct = ViewBindings.findChildViewById(rootView, id);
            if (hScrollProduct == null) {
                break missingId;
            }
            
            id = AppResources.id.d2;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // Bound only once its view is known to exist; if the nested bind throws, llBrand and
            // llProduct are never checked.
            LayoutHeaderTitleBrandBinding binding_includeHeader = LayoutHeaderTitleBrandBinding.bind(includeHeader);
            
            id = AppResources.id.f5;
            LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
            if (llBrand == null) {
                break missingId;
            }
            
            id = AppResources.id.E6;
            LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
            if (llProduct == null) {
                break missingId;
            }
            
            // Reached only after all six lookups succeed; the root must be a LinearLayout for this
            // cast to pass.
            return new ItemHolderBrandRecommendBinding((LinearLayout) rootView, clLayout, hScrollBrand, hScrollProduct,
                    binding_includeHeader, llBrand, llProduct);
        }
        // The first failed lookup wins: with both llBrand and llProduct absent, only
        // AppResources.id.f5 is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
