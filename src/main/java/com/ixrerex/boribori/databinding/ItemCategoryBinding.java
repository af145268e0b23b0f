/*
 * Binds a category block whose ConstraintLayout root holds a title row with icon and text, a
 * "more" row with icon and text, and a GridLayout. inflate builds the item_category layout and
 * passes the result to bind. bind casts the root to serve both the root field and clCategory, then
 * looks up seven children by id in order. It returns a complete binding or throws
 * NullPointerException naming the first missing id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. bind obtains it by cast, since child lookups never return the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout clCategory;

    /**
     * Typed as LinearLayout. The view carrying this id must be a LinearLayout, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout clMore;

    @NonNull
    public final GridLayout glCategory;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    private ItemCategoryBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout clCategory, @NonNull LinearLayout clMore,
                                @NonNull GridLayout glCategory, @NonNull ImageView ivIcon,
                                @NonNull ImageView ivMore, @NonNull LinearLayout llTitle,
                                @NonNull TextView tvMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clCategory = clCategory;
        this.clMore = clMore;
        this.glCategory = glCategory;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.llTitle = llTitle;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets LayoutParams from parent when one is given, but it is added only when
        // attachToParent is true. That case requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs before any lookup. A root that is not a ConstraintLayout fails with
            // ClassCastException even when every child is present.
            ConstraintLayout clCategory = (ConstraintLayout) rootView;

            id = AppResources.id.cl_more;
            LinearLayout clMore = ViewBindings.findChildViewById(rootView, id);
            if (clMore == null) {
                break missingId;
            }

            id = AppResources.id.gl_category;
            // The GridLayout here is the android.widget class. A view with this id from another
            // GridLayout class would fail the implicit cast on assignment.
            GridLayout glCategory = ViewBindings.findChildViewById(rootView, id);
            if (glCategory == null) {
                break missingId;
            }

            id = AppResources.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = AppResources.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = AppResources.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = AppResources.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = AppResources.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // By this point all seven children are non-null and the root cast has already
            // succeeded. The constructor call therefore cannot fail.
            return new ItemCategoryBinding((ConstraintLayout) rootView, clCategory, clMore,
                    glCategory, ivIcon, ivMore, llTitle, tvMore, tvTitle);
        }
        // Only the first missing id is named. For example, if cl_more is present but gl_category
        // and tv_title are both absent, the loop breaks at gl_category and the message names it
        // alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
