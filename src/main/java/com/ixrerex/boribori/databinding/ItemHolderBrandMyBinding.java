/*
 * Holds direct references to six descendant views and one nested header binding of an inflated
 * layout, so callers reach them as fields instead of repeating lookups. The inflate overloads
 * build the hierarchy and pass its root to bind. bind resolves each required view by resource id
 * in a fixed order, then either returns the immutable holder or throws naming the first id not
 * found.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.MoreButtonView;

public final class ItemHolderBrandMyBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final MoreButtonView btnMore;
    
    @NonNull
    public final HorizontalScrollView hScrollBrand;
    
    /**
     * A binding, not a view: bind wraps the view found under the header id with
     * LayoutHeaderTitleBrandBinding.bind, so the header's children are reached through this field.
     */
    @NonNull
    public final LayoutHeaderTitleBrandBinding includeHeader;
    
    @NonNull
    public final ImageView ivCharacter;
    
    @NonNull
    public final LinearLayout llBrandContainer;
    
    @NonNull
    public final LinearLayout llEmpty;
    
    @NonNull
    public final TextView tvMessage;
    
    private ItemHolderBrandMyBinding(@NonNull ConstraintLayout rootView, @NonNull MoreButtonView btnMore,
            @NonNull HorizontalScrollView hScrollBrand,
            @NonNull LayoutHeaderTitleBrandBinding includeHeader, @NonNull ImageView ivCharacter,
            @NonNull LinearLayout llBrandContainer, @NonNull LinearLayout llEmpty,
            @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.hScrollBrand = hScrollBrand;
        this.includeHeader = includeHeader;
        this.ivCharacter = ivCharacter;
        this.llBrandContainer = llBrandContainer;
        this.llEmpty = llEmpty;
        this.tvMessage = tvMessage;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHolderBrandMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached
        // until the caller adds getRoot somewhere.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemHolderBrandMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated root, not parent; a given
        // parent still supplies layout params.
        View root = inflater.inflate(AppResources.layout.y0, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemHolderBrandMyBinding bind(@NonNull View rootView) {
        // Set before every lookup and declared outside the labeled block, so after a break it
        // still holds the id of the missing view.
        int id;
        missingId:
        {
            id = AppResources.id.c;
            MoreButtonView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }
            
            id = AppResources.id.y1;
            HorizontalScrollView hScrollBrand = ViewBindings.findChildViewById(rootView, id);
            if (hScrollBrand == null) {
                break missingId;
            }
            
            id = AppResources.id.d2;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // The nested bind runs only after its view is found; if it throws, the lookups that
            // follow here never run.
            LayoutHeaderTitleBrandBinding binding_includeHeader = LayoutHeaderTitleBrandBinding.bind(includeHeader);
            
            id = AppResources.id.U2;
            ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }
            
            id = AppResources.id.g5;
            LinearLayout llBrandContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBrandContainer == null) {
                break missingId;
            }
            
            id = AppResources.id.I5;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }
            
            id = AppResources.id.fb;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            
            return new ItemHolderBrandMyBinding((ConstraintLayout) rootView, btnMore, hScrollBrand,
                    binding_includeHeader, ivCharacter, llBrandContainer, llEmpty, tvMessage);
        }
        // Turns the numeric id into its resource name for the message; if ivCharacter is absent,
        // id still holds AppResources.id.U2 and that entry is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
