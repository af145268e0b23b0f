/*
 * Wraps the inflated search screen layout, keeping a typed field for each required child view,
 * including three flexbox containers and three ConstraintLayout Group helpers, along with the
 * root. inflate turns the layout resource into views and passes the root to bind, which looks up
 * every child by ID in a fixed order. Only when every lookup finds its view is the binding
 * constructed; the first missing ID stops binding with a NullPointerException that names that
 * resource. The root ConstraintLayout is exposed twice, through getRoot and through the rootLayout
 * field, both pointing at the same object.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixrerex.boribori.AppResources;

/**
 * Fields are final and assigned once, so a binding never changes which views it refers to.
 */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout clSearch;

    @NonNull
    public final EditText etInputText;

    @NonNull
    public final FlexboxLayout fbPopularBrand;

    @NonNull
    public final FlexboxLayout fbPopularKeyword;

    @NonNull
    public final FlexboxLayout fbRecentKeyword;

    @NonNull
    public final FrameLayout flClear;

    /**
     * A Group has no content of its own; its visibility and elevation are applied to the views it
     * references in the same ConstraintLayout.
     */
    @NonNull
    public final Group gpPopularBrand;

    @NonNull
    public final Group gpPopularKeyword;

    @NonNull
    public final Group gpRecentKeyword;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivChipClose;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final LinearLayout llChip;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llEmpty1;

    @NonNull
    public final LinearLayout llNoSearchResult;

    /**
     * Holds the same object as rootView, since bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvSearchResult;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvChipBrand;

    @NonNull
    public final TextView tvPopularBrandTitle;

    @NonNull
    public final TextView tvPopularKeywordTitle;

    @NonNull
    public final TextView tvRecentKeywordDelete;

    @NonNull
    public final TextView tvRecentKeywordTitle;

    @NonNull
    public final View viewItemSearchBrandBorder;

    /**
     * Private, so only bind constructs instances, and it calls this only after every view was
     * found.
     */
    private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout clSearch, @NonNull EditText etInputText,
        @NonNull FlexboxLayout fbPopularBrand, @NonNull FlexboxLayout fbPopularKeyword,
        @NonNull FlexboxLayout fbRecentKeyword, @NonNull FrameLayout flClear,
        @NonNull Group gpPopularBrand, @NonNull Group gpPopularKeyword,
        @NonNull Group gpRecentKeyword, @NonNull AppCompatImageView ivBack,
        @NonNull ImageView ivChipClose, @NonNull AppCompatImageView ivSearch,
        @NonNull LinearLayout llChip, @NonNull LinearLayout llEmpty,
        @NonNull LinearLayout llEmpty1, @NonNull LinearLayout llNoSearchResult,
        @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvSearchResult,
        @NonNull NestedScrollView scrollView, @NonNull TextView tvChipBrand,
        @NonNull TextView tvPopularBrandTitle, @NonNull TextView tvPopularKeywordTitle,
        @NonNull TextView tvRecentKeywordDelete, @NonNull TextView tvRecentKeywordTitle,
        @NonNull View viewItemSearchBrandBorder) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.etInputText = etInputText;
        this.fbPopularBrand = fbPopularBrand;
        this.fbPopularKeyword = fbPopularKeyword;
        this.fbRecentKeyword = fbRecentKeyword;
        this.flClear = flClear;
        this.gpPopularBrand = gpPopularBrand;
        this.gpPopularKeyword = gpPopularKeyword;
        this.gpRecentKeyword = gpRecentKeyword;
        this.ivBack = ivBack;
        this.ivChipClose = ivChipClose;
        this.ivSearch = ivSearch;
        this.llChip = llChip;
        this.llEmpty = llEmpty;
        this.llEmpty1 = llEmpty1;
        this.llNoSearchResult = llNoSearchResult;
        this.rootLayout = rootLayout;
        this.rvSearchResult = rvSearchResult;
        this.scrollView = scrollView;
        this.tvChipBrand = tvChipBrand;
        this.tvPopularBrandTitle = tvPopularBrandTitle;
        this.tvPopularKeywordTitle = tvPopularKeywordTitle;
        this.tvRecentKeywordDelete = tvRecentKeywordDelete;
        this.tvRecentKeywordTitle = tvRecentKeywordTitle;
        this.viewItemSearchBrandBorder = viewItemSearchBrandBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; the parent, if any, only supplies layout
        // parameters here.
        View root = inflater.inflate(AppResources.layout.d, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the optional attach, so the same view tree is bound whether or not it was
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can report which ID was being looked up when
        // the break happened.
        int id;
        // A break from any failed lookup skips the return and lands on the error path after the
        // block.
        missingId: {
            id = AppResources.id.B0;
            // findChildViewById returns null when nothing below rootView has this ID, which
            // triggers the break; lookups run in declaration order, so the first missing one in
            // this list is the one reported.
            LinearLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = AppResources.id.Y0;
            EditText etInputText = ViewBindings.findChildViewById(rootView, id);
            if (etInputText == null) {
                break missingId;
            }

            id = AppResources.id.d1;
            // Declared as FlexboxLayout, so the view with this ID must be a FlexboxLayout or a
            // subclass; a view of another type causes a ClassCastException, not the missing-view
            // error.
            FlexboxLayout fbPopularBrand = ViewBindings.findChildViewById(rootView, id);
            if (fbPopularBrand == null) {
                break missingId;
            }

            id = AppResources.id.e1;
            FlexboxLayout fbPopularKeyword = ViewBindings.findChildViewById(rootView, id);
            if (fbPopularKeyword == null) {
                break missingId;
            }

            id = AppResources.id.f1;
            FlexboxLayout fbRecentKeyword = ViewBindings.findChildViewById(rootView, id);
            if (fbRecentKeyword == null) {
                break missingId;
            }

            id = AppResources.id.i1;
            FrameLayout flClear = ViewBindings.findChildViewById(rootView, id);
            if (flClear == null) {
                break missingId;
            }

            id = AppResources.id.u1;
            Group gpPopularBrand = ViewBindings.findChildViewById(rootView, id);
            if (gpPopularBrand == null) {
                break missingId;
            }

            id = AppResources.id.v1;
            Group gpPopularKeyword = ViewBindings.findChildViewById(rootView, id);
            if (gpPopularKeyword == null) {
                break missingId;
            }

            id = AppResources.id.w1;
            Group gpRecentKeyword = ViewBindings.findChildViewById(rootView, id);
            if (gpRecentKeyword == null) {
                break missingId;
            }

            id = AppResources.id.B2;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = AppResources.id.Y2;
            ImageView ivChipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivChipClose == null) {
                break missingId;
            }

            id = AppResources.id.s4;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = AppResources.id.v5;
            LinearLayout llChip = ViewBindings.findChildViewById(rootView, id);
            if (llChip == null) {
                break missingId;
            }

            id = AppResources.id.I5;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = AppResources.id.J5;
            LinearLayout llEmpty1 = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty1 == null) {
                break missingId;
            }

            id = AppResources.id.w6;
            LinearLayout llNoSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (llNoSearchResult == null) {
                break missingId;
            }

            // Cast placed between lookups: if the root is not a ConstraintLayout, a
            // ClassCastException is thrown here, but only after the lookups above have all
            // succeeded; a missing view earlier in the list is reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = AppResources.id.E8;
            RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchResult == null) {
                break missingId;
            }

            id = AppResources.id.L8;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = AppResources.id.Z9;
            TextView tvChipBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvChipBrand == null) {
                break missingId;
            }

            id = AppResources.id.Eb;
            TextView tvPopularBrandTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPopularBrandTitle == null) {
                break missingId;
            }

            id = AppResources.id.Fb;
            TextView tvPopularKeywordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPopularKeywordTitle == null) {
                break missingId;
            }

            id = AppResources.id.mc;
            TextView tvRecentKeywordDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentKeywordDelete == null) {
                break missingId;
            }

            id = AppResources.id.nc;
            TextView tvRecentKeywordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentKeywordTitle == null) {
                break missingId;
            }

            id = AppResources.id.Wd;
            // Typed as plain View, so any view type with this ID is accepted.
            View viewItemSearchBrandBorder = ViewBindings.findChildViewById(rootView, id);
            if (viewItemSearchBrandBorder == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout arguments, which is why getRoot
            // and the rootLayout field return the same object.
            return new ActivitySearchBinding(rootLayout, clSearch, etInputText, fbPopularBrand,
                fbPopularKeyword, fbRecentKeyword, flClear, gpPopularBrand, gpPopularKeyword,
                gpRecentKeyword, ivBack, ivChipClose, ivSearch, llChip, llEmpty, llEmpty1,
                llNoSearchResult, rootLayout, rvSearchResult, scrollView, tvChipBrand,
                tvPopularBrandTitle, tvPopularKeywordTitle, tvRecentKeywordDelete,
                tvRecentKeywordTitle, viewItemSearchBrandBorder);
        }
        // getResourceName gives the full name, such as package:id/entry, for the failed ID, making
        // the exception message identify the exact view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
