/*
 * Holds the inflated layout's root together with eleven descendant views and one nested header
 * binding: two horizontal scroll views, four linear layouts, two text views, an image view, a
 * ConstraintLayout and a RecyclerView. inflate creates the hierarchy, optionally adds it to a
 * parent and hands the root to bind. bind resolves twelve ids one after another, building the
 * holder only when every one is found and otherwise throwing with the name of the first missing
 * id. All fields are final and set once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBrandSearchBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final LinearLayout brandSearch;
    
    @NonNull
    public final HorizontalScrollView hScrollCategory;
    
    @NonNull
    public final HorizontalScrollView hScrollWord;
    
    @NonNull
    public final LayoutHeaderTitleBrandBinding includeHeader;
    
    @NonNull
    public final ImageView ivSearch;
    
    @NonNull
    public final LinearLayout llCategoryContainer;
    
    /**
     * Typed as ConstraintLayout, so the view carrying this id in the layout must be a
     * ConstraintLayout or bind fails with ClassCastException at the assignment.
     */
    @NonNull
    public final ConstraintLayout llSearchBar;
    
    @NonNull
    public final LinearLayout llWordContainer;
    
    @NonNull
    public final LinearLayout llWordList;
    
    @NonNull
    public final TextView tvSearch;
    
    @NonNull
    public final TextView tvWordType;
    
    /**
     * Only the view reference is held here; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView wordList;
    
    private ItemHolderBrandSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout brandSearch,
            @NonNull HorizontalScrollView hScrollCategory, @NonNull HorizontalScrollView hScrollWord,
            @NonNull LayoutHeaderTitleBrandBinding includeHeader, @NonNull ImageView ivSearch,
            @NonNull LinearLayout llCategoryContainer, @NonNull ConstraintLayout llSearchBar,
            @NonNull LinearLayout llWordContainer, @NonNull LinearLayout llWordList, @NonNull TextView tvSearch,
            @NonNull TextView tvWordType, @NonNull RecyclerView wordList) {
        this.rootView = rootView;
        this.brandSearch = brandSearch;
        this.hScrollCategory = hScrollCategory;
        this.hScrollWord = hScrollWord;
        this.includeHeader = includeHeader;
        this.ivSearch = ivSearch;
        this.llCategoryContainer = llCategoryContainer;
        this.llSearchBar = llSearchBar;
        this.llWordContainer = llWordContainer;
        this.llWordList = llWordList;
        this.tvSearch = tvSearch;
        this.tvWordType = tvWordType;
        this.wordList = wordList;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHolderBrandSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemHolderBrandSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the inflated root; attaching, when asked,
        // happens through addView below and needs parent to be non-null.
        View root = inflater.inflate(AppResources.layout.B0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemHolderBrandSearchBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; a break leaves it at the failed id, which the
        // code after the block turns into a message.
        int id;
        missingId:
        {
            id = AppResources.id.b;
            LinearLayout brandSearch = ViewBindings.findChildViewById(rootView, id);
            if (brandSearch == null) {
                break missingId;
            }
            
            id = AppResources.id.z1;
            HorizontalScrollView hScrollCategory = ViewBindings.findChildViewById(rootView, id);
            if (hScrollCategory == null) {
                break missingId;
            }
            
            id = AppResources.id.I1;
            HorizontalScrollView hScrollWord = ViewBindings.findChildViewById(rootView, id);
            if (hScrollWord == null) {
                break missingId;
            }
            
            // Only the header lookup goes through a nested binding; its bind runs right after the
            // view is found, and if it throws, ivSearch and the later ids are never tried.
            id = AppResources.id.d2;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            LayoutHeaderTitleBrandBinding binding_includeHeader = LayoutHeaderTitleBrandBinding.bind(includeHeader);
            
            id = AppResources.id.s4;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }
            
            id = AppResources.id.r5;
            LinearLayout llCategoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCategoryContainer == null) {
                break missingId;
            }
            
            id = AppResources.id.a7;
            // A null here still breaks out even though brandSearch through llCategoryContainer
            // were found; no partial holder is returned.
            ConstraintLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBar == null) {
                break missingId;
            }
            
            id = AppResources.id.v7;
            LinearLayout llWordContainer = ViewBindings.findChildViewById(rootView, id);
            if (llWordContainer == null) {
                break missingId;
            }
            
            id = AppResources.id.w7;
            LinearLayout llWordList = ViewBindings.findChildViewById(rootView, id);
            if (llWordList == null) {
                break missingId;
            }
            
            id = AppResources.id.Ac;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }
            
            id = AppResources.id.Bd;
            TextView tvWordType = ViewBindings.findChildViewById(rootView, id);
            if (tvWordType == null) {
                break missingId;
            }
            
            id = AppResources.id.ue;
            RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
            if (wordList == null) {
                break missingId;
            }
            
            // All twelve lookups have succeeded at this point; the cast requires the root to be a
            // ConstraintLayout.
            return new ItemHolderBrandSearchBinding((ConstraintLayout) rootView, brandSearch, hScrollCategory,
                    hScrollWord, binding_includeHeader, ivSearch, llCategoryContainer, llSearchBar, llWordContainer,
                    llWordList, tvSearch, tvWordType, wordList);
        }
        // For instance, if only the RecyclerView is missing, the checks pass eleven ids and then
        // break with id holding AppResources.id.ue, whose resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
