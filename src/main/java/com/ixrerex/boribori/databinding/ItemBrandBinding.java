/*
 * Binds a brand list item: a circular logo, a heart icon inside a clickable-looking row, two
 * brand-name texts and a like count, all under a ConstraintLayout root. inflate builds the
 * item_brand layout and passes it to bind. bind looks up the six children in field order and
 * returns a binding only when all are found, otherwise it throws naming the first missing id. The
 * root's type is checked last, by the cast at construction.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemBrandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CircleImageView from the hdodenhof circleimageview library. The view with this id
     * in the layout must be of that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView ivBrandLogo;

    @NonNull
    public final ImageView ivHeart;

    @NonNull
    public final LinearLayout llHeart;

    @NonNull
    public final TextView tvBrandNameEn;

    @NonNull
    public final TextView tvBrandNameKr;

    @NonNull
    public final TextView tvLikeCount;

    private ItemBrandBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CircleImageView ivBrandLogo, @NonNull ImageView ivHeart,
                             @NonNull LinearLayout llHeart, @NonNull TextView tvBrandNameEn,
                             @NonNull TextView tvBrandNameKr, @NonNull TextView tvLikeCount) {
        this.rootView = rootView;
        this.ivBrandLogo = ivBrandLogo;
        this.ivHeart = ivHeart;
        this.llHeart = llHeart;
        this.tvBrandNameEn = tvBrandNameEn;
        this.tvBrandNameKr = tvBrandNameKr;
        this.tvLikeCount = tvLikeCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with parent for LayoutParams but never attached by the inflater.
        // Attaching is left to the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.item_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All six lookups happen before the root is cast. A layout missing a child reports that id
     * even if its root has the wrong type.
     */
    @NonNull
    public static ItemBrandBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = AppResources.id.iv_brand_logo;
            // findChildViewById searches the descendants of rootView. If rootView is not a
            // ViewGroup it finds nothing, and the first lookup already breaks out.
            CircleImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBrandLogo == null) {
                break missingId;
            }

            id = AppResources.id.iv_heart;
            ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart == null) {
                break missingId;
            }

            id = AppResources.id.ll_heart;
            LinearLayout llHeart = ViewBindings.findChildViewById(rootView, id);
            if (llHeart == null) {
                break missingId;
            }

            id = AppResources.id.tv_brand_name_en;
            TextView tvBrandNameEn = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandNameEn == null) {
                break missingId;
            }

            id = AppResources.id.tv_brand_name_kr;
            TextView tvBrandNameKr = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandNameKr == null) {
                break missingId;
            }

            id = AppResources.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all lookups succeed. A wrong root type
            // surfaces as ClassCastException, not as the missing-view message.
            return new ItemBrandBinding((ConstraintLayout) rootView, ivBrandLogo, ivHeart, llHeart,
                    tvBrandNameEn, tvBrandNameKr, tvLikeCount);
        }
        // For example, with iv_brand_logo, iv_heart and ll_heart found but tv_brand_name_en
        // absent, id still holds tv_brand_name_en. The message carries its full resource name, and
        // tv_brand_name_kr and tv_like_count are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
