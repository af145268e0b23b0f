/*
 * Binds a product tile's view tree to typed fields. Either inflate overload builds the tree from a
 * layout resource and passes its root to bind. bind casts the root to ConstraintLayout and looks
 * up five required children by id. The constructor runs only after every lookup returns a view, so
 * a returned binding holds no null views. The first missing child stops binding with a
 * NullPointerException that names its resource. The root is stored twice, as the private rootView
 * and as the public clProduct.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutBrandProductSimpleBinding implements ViewBinding {
    /**
     * Holds the same object as clProduct, because bind passes the one cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clProduct;

    @NonNull
    public final ImageView ivDim;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final LinearLayout llPriceInfo;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvPrice;

    /**
     * Private, so an instance only comes from bind, after each child lookup has returned a view.
     */
    private LayoutBrandProductSimpleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clProduct, @NonNull ImageView ivDim,
            @NonNull ImageView ivProduct, @NonNull LinearLayout llPriceInfo,
            @NonNull TextView tvPercent, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.clProduct = clProduct;
        this.ivDim = ivDim;
        this.ivProduct = ivProduct;
        this.llPriceInfo = llPriceInfo;
        this.tvPercent = tvPercent;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBrandProductSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflated root gets no layout params from a container and
        // is not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBrandProductSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the inflated root rather than
        // the parent, and a non-null parent only supplies layout params; addView then attaches the
        // root when the caller asks.
        View root = inflater.inflate(AppResources.layout.q2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBrandProductSimpleBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // The root itself is clProduct, so this cast throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            ConstraintLayout clProduct = (ConstraintLayout) rootView;

            id = AppResources.id.f3;
            ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
            if (ivDim == null) {
                break missingId;
            }

            id = AppResources.id.h4;
            ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = AppResources.id.z6;
            LinearLayout llPriceInfo = ViewBindings.findChildViewById(rootView, id);
            if (llPriceInfo == null) {
                break missingId;
            }

            id = AppResources.id.wb;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = AppResources.id.Jb;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; any break jumps past this return to
            // the shared throw.
            return new LayoutBrandProductSimpleBinding((ConstraintLayout) rootView, clProduct,
                    ivDim, ivProduct, llPriceInfo, tvPercent, tvPrice);
        }
        // id holds whichever lookup failed last. For example, if ivDim and ivProduct are found but
        // llPriceInfo is not, id holds AppResources.id.z6 and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
