/*
 * Holds a MoreButtonView, a container LinearLayout and a nested header binding of an inflated
 * layout, obtained through inflate or bind. bind looks up its three required children in order and
 * throws naming the first one missing, so a returned instance has every field set.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.MoreButtonView;

public final class ItemHolderBrandNewBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final MoreButtonView btnMore;
    
    @NonNull
    public final LayoutHeaderTitleBrandBinding includeHeader;
    
    @NonNull
    public final LinearLayout llBrandContainer;
    
    private ItemHolderBrandNewBinding(@NonNull ConstraintLayout rootView, @NonNull MoreButtonView btnMore,
            @NonNull LayoutHeaderTitleBrandBinding includeHeader, @NonNull LinearLayout llBrandContainer) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.includeHeader = includeHeader;
        this.llBrandContainer = llBrandContainer;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHolderBrandNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemHolderBrandNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the inflated root, not parent, is returned; attachToParent
        // true needs a non-null parent for the addView below.
        View root = inflater.inflate(AppResources.layout.z0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemHolderBrandNewBinding bind(@NonNull View rootView) {
        // Assigned right before each lookup so the throw below can name whichever lookup failed.
        int id;
        missingId:
        {
            id = AppResources.id.c;
            MoreButtonView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }
            
            id = AppResources.id.d2;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // If LayoutHeaderTitleBrandBinding.bind throws here, llBrandContainer is never looked
            // up.
            LayoutHeaderTitleBrandBinding binding_includeHeader = LayoutHeaderTitleBrandBinding.bind(includeHeader);
            
            id = AppResources.id.g5;
            LinearLayout llBrandContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBrandContainer == null) {
                break missingId;
            }
            
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException rather than the missing-view error.
            return new ItemHolderBrandNewBinding((ConstraintLayout) rootView, btnMore, binding_includeHeader,
                    llBrandContainer);
        }
        // Example: if no descendant has AppResources.id.g5, id still holds g5 and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
