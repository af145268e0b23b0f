/*
 * Binds a layout whose root ConstraintLayout also serves as clLayout and holds one required
 * TextView. inflate creates and optionally attaches the layout and then calls bind. bind casts the
 * root, looks up the text view and throws naming its id if it is absent.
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

public final class ItemHolderCategoryBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout clLayout;
    
    @NonNull
    public final TextView tvCategory;
    
    private ItemHolderCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLayout,
            @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.clLayout = clLayout;
        this.tvCategory = tvCategory;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHolderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemHolderCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the inflated root; attachToParent true needs
        // a non-null parent for addView.
        View root = inflater.inflate(AppResources.layout.C0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemHolderCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root view itself serves as the clLayout container
            ConstraintLayout clLayout = (ConstraintLayout) rootView;
            
            // The only id assignment in the block, so the throw below can only ever report this
            // id; a root that is not a ConstraintLayout fails earlier at the cast above with
            // ClassCastException.
            id = AppResources.id.U9;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }
            
            // rootView and clLayout passed here are the same object, so getRoot and clLayout refer
            // to one view.
            return new ItemHolderCategoryBinding((ConstraintLayout) rootView, clLayout, tvCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
