/*
 * Holds one best-review section as a list item: a title, a corner name and description, a link for
 * more, and the whole list of reviews for that section, along with an int view type. Every field
 * is nullable and can be replaced through its setter after construction. getValue, the BaseModel
 * method, returns viewType, so callers see whatever the constructor or setViewType last stored.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BestReviewListModel implements BaseModel {
    public static final int $stable = 8;
    @Nullable
    private String cornerDesc;
    @Nullable
    private String cornerName;
    @Nullable
    private String moreUrl;
    @Nullable
    private List<BestReview> reviewList;
    @Nullable
    private String title;
    private int viewType;

    /**
     * Stores each argument as given, with no null checks. reviewList is kept by reference, so
     * later changes to the caller's list show through getReviewList.
     */
    public BestReviewListModel(@Nullable String title, @Nullable String cornerName, @Nullable String cornerDesc, @Nullable String moreUrl, @Nullable List<BestReview> reviewList, int viewType) {
        this.title = title;
        this.cornerName = cornerName;
        this.cornerDesc = cornerDesc;
        this.moreUrl = moreUrl;
        this.reviewList = reviewList;
        this.viewType = viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getCornerName() {
        return this.cornerName;
    }

    public final void setCornerName(@Nullable String cornerName) {
        this.cornerName = cornerName;
    }

    @Nullable
    public final String getCornerDesc() {
        return this.cornerDesc;
    }

    public final void setCornerDesc(@Nullable String cornerDesc) {
        this.cornerDesc = cornerDesc;
    }

    @Nullable
    public final String getMoreUrl() {
        return this.moreUrl;
    }

    public final void setMoreUrl(@Nullable String moreUrl) {
        this.moreUrl = moreUrl;
    }

    @Nullable
    public final List<BestReview> getReviewList() {
        return this.reviewList;
    }

    public final void setReviewList(@Nullable List<BestReview> reviewList) {
        this.reviewList = reviewList;
    }

    /**
     * Reports viewType rather than any content field, so two models with different reviews but the
     * same view type return the same value.
     */
    @Override
    public int getValue() {
        return this.viewType;
    }
}
