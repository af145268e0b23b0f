/*
 * Wraps one inflated alarm-order row and exposes its ten child views as final fields, so callers
 * never look them up again. inflate builds the item_alarm_order layout and hands the result to
 * bind, and bind can also be called directly on a row that is already inflated. bind searches for
 * each child by id in a fixed order. It either returns a binding with every field set or throws,
 * naming the first id it could not find. The instance holds no other state, and its fields never
 * change after construction.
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

public final class ItemAlarmOrderBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind means the layout's top view must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAlarmProduct;

    @NonNull
    public final LinearLayout llAlarmContent;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llLabel;

    @NonNull
    public final TextView tvAlarmContent;

    @NonNull
    public final TextView tvAlarmDate;

    @NonNull
    public final TextView tvAlarmLabel;

    @NonNull
    public final TextView tvAlarmTitle;

    @NonNull
    public final View viewDim;

    @NonNull
    public final View viewMargin;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ItemAlarmOrderBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView ivAlarmProduct, @NonNull LinearLayout llAlarmContent,
                                  @NonNull LinearLayout llContent, @NonNull LinearLayout llLabel,
                                  @NonNull TextView tvAlarmContent, @NonNull TextView tvAlarmDate,
                                  @NonNull TextView tvAlarmLabel, @NonNull TextView tvAlarmTitle,
                                  @NonNull View viewDim, @NonNull View viewMargin) {
        this.rootView = rootView;
        this.ivAlarmProduct = ivAlarmProduct;
        this.llAlarmContent = llAlarmContent;
        this.llContent = llContent;
        this.llLabel = llLabel;
        this.tvAlarmContent = tvAlarmContent;
        this.tvAlarmDate = tvAlarmDate;
        this.tvAlarmLabel = tvAlarmLabel;
        this.tvAlarmTitle = tvAlarmTitle;
        this.viewDim = viewDim;
        this.viewMargin = viewMargin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. The root then gets no LayoutParams from a parent
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ItemAlarmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlarmOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is forced to false. The inflater can then build
        // LayoutParams of the parent's type without adding the view, and the add is left to the
        // check below.
        View root = inflater.inflate(AppResources.layout.item_alarm_order, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first lookup that returns null ends the chain, so later views are not searched and only
     * the earliest missing id is reported.
     */
    @NonNull
    public static ItemAlarmOrderBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // A break leaves this block with id still holding the id that failed, and control falls
        // through to the throw. Only a full set of ten views reaches the return.
        missingId: {
            id = AppResources.id.iv_alarm_product;
            ImageView ivAlarmProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarmProduct == null) {
                break missingId;
            }

            id = AppResources.id.ll_alarm_content;
            LinearLayout llAlarmContent = ViewBindings.findChildViewById(rootView, id);
            if (llAlarmContent == null) {
                break missingId;
            }

            id = AppResources.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = AppResources.id.ll_label;
            LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
            if (llLabel == null) {
                break missingId;
            }

            id = AppResources.id.tv_alarm_content;
            TextView tvAlarmContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmContent == null) {
                break missingId;
            }

            id = AppResources.id.tv_alarm_date;
            TextView tvAlarmDate = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmDate == null) {
                break missingId;
            }

            id = AppResources.id.tv_alarm_label;
            TextView tvAlarmLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmLabel == null) {
                break missingId;
            }

            id = AppResources.id.tv_alarm_title;
            TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTitle == null) {
                break missingId;
            }

            id = AppResources.id.view_dim;
            View viewDim = ViewBindings.findChildViewById(rootView, id);
            if (viewDim == null) {
                break missingId;
            }

            id = AppResources.id.view_margin;
            View viewMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewMargin == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. A root of the wrong
            // type therefore raises ClassCastException only when all ten children were found.
            return new ItemAlarmOrderBinding((ConstraintLayout) rootView, ivAlarmProduct,
                    llAlarmContent, llContent, llLabel, tvAlarmContent, tvAlarmDate, tvAlarmLabel,
                    tvAlarmTitle, viewDim, viewMargin);
        }
        // Example: if iv_alarm_product is found but ll_alarm_content is not, id still holds
        // ll_alarm_content's id. getResourceName turns it into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
