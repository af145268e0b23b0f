/*
 * Binds a category cell whose LinearLayout root contains an image and a title text. inflate builds
 * the item_category_holder layout and passes it to bind. bind looks up the image, casts the root,
 * then looks up the title, and throws naming the first missing id. The root is exposed both
 * through getRoot and as llCategory.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemCategoryHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCategoryImage;

    /**
     * The same object as rootView, obtained in bind by cast rather than lookup.
     */
    @NonNull
    public final LinearLayout llCategory;

    @NonNull
    public final TextView tvCategoryTitle;

    private ItemCategoryHolderBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView ivCategoryImage,
                                      @NonNull LinearLayout llCategory,
                                      @NonNull TextView tvCategoryTitle) {
        this.rootView = rootView;
        this.ivCategoryImage = ivCategoryImage;
        this.llCategory = llCategory;
        this.tvCategoryTitle = tvCategoryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false, so adding the view is left to attachToParent. A true value
        // requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.item_category_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryHolderBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = AppResources.id.iv_category_image;
            ImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCategoryImage == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A missing iv_category_image is reported
            // before a wrong root type, while a wrong root type is reported before a missing
            // tv_category_title.
            LinearLayout llCategory = (LinearLayout) rootView;

            id = AppResources.id.tv_category_title;
            TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryTitle == null) {
                break missingId;
            }

            return new ItemCategoryHolderBinding((LinearLayout) rootView, ivCategoryImage,
                    llCategory, tvCategoryTitle);
        }
        // For example, with iv_category_image found and tv_category_title absent, id holds
        // tv_category_title's id, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
