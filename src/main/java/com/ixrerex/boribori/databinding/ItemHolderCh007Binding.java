/*
 * Holds an inflated layout's ConstraintLayout root, a nested LayoutHeaderTitleBinding and four
 * RecyclerViews. inflate creates the hierarchy and passes its root to bind. bind looks up the
 * header first and then the four lists in order, returning the holder only when all five ids
 * resolve and otherwise throwing with the first missing id's name.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderCh007Binding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * A binding object rather than a view, created by LayoutHeaderTitleBinding.bind from the view
     * found under AppResources.id.T1.
     */
    @NonNull
    public final LayoutHeaderTitleBinding incHeader;
    
    /**
     * Only references are kept; adapters and layout managers for the four lists are not set by
     * this class.
     */
    @NonNull
    public final RecyclerView rvCh0071;
    
    @NonNull
    public final RecyclerView rvCh0072;
    
    @NonNull
    public final RecyclerView rvCh0073;
    
    @NonNull
    public final RecyclerView rvCh0074;
    
    private ItemHolderCh007Binding(@NonNull ConstraintLayout rootView, @NonNull LayoutHeaderTitleBinding incHeader,
            @NonNull RecyclerView rvCh0071, @NonNull RecyclerView rvCh0072, @NonNull RecyclerView rvCh0073,
            @NonNull RecyclerView rvCh0074) {
        this.rootView = rootView;
        this.incHeader = incHeader;
        this.rvCh0071 = rvCh0071;
        this.rvCh0072 = rvCh0072;
        this.rvCh0073 = rvCh0073;
        this.rvCh0074 = rvCh0074;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHolderCh007Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemHolderCh007Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the inflated root is returned; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(AppResources.layout.D0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemHolderCh007Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = AppResources.id.T1;
            View incHeader = ViewBindings.findChildViewById(rootView, id);
            if (incHeader == null) {
                break missingId;
            }
            // Runs before any list lookup, so if this nested bind throws, none of the four lists
            // are looked up.
            LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);
            
            id = AppResources.id.q8;
            RecyclerView rvCh0071 = ViewBindings.findChildViewById(rootView, id);
            if (rvCh0071 == null) {
                break missingId;
            }
            
            id = AppResources.id.r8;
            RecyclerView rvCh0072 = ViewBindings.findChildViewById(rootView, id);
            if (rvCh0072 == null) {
                break missingId;
            }
            
            id = AppResources.id.s8;
            RecyclerView rvCh0073 = ViewBindings.findChildViewById(rootView, id);
            if (rvCh0073 == null) {
                break missingId;
            }
            
            id = AppResources.id.t8;
            RecyclerView rvCh0074 = ViewBindings.findChildViewById(rootView, id);
            if (rvCh0074 == null) {
                break missingId;
            }
            
            // All five ids resolved; the cast requires a ConstraintLayout root.
            return new ItemHolderCh007Binding((ConstraintLayout) rootView, binding_incHeader, rvCh0071, rvCh0072,
                    rvCh0073, rvCh0074);
        }
        // With rvCh0073 absent, the checks stop at AppResources.id.s8 and that id's resource name
        // is reported; rvCh0074 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
