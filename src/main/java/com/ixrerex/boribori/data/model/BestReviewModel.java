/*
 * Holds a single best review as one list item, with the section's title, corner name and
 * description carried alongside it and the item's position. Unlike the list model, it carries one
 * BestReview rather than a list. getValue, the BaseModel method, returns viewType, which the
 * constructor sets and setViewType can change later.
 */
package com.ixrerex.boribori.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.base.BaseModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BestReviewModel implements BaseModel {
    public static final int $stable = 8;
    @Nullable
    private String cornerDesc;
    @Nullable
    private String cornerName;
    /**
     * The constructor and setPosition accept any int. No range check ties it to a list size, so a
     * negative or out-of-range value is stored as is.
     */
    private int position;
    @Nullable
    private BestReview reviewItem;
    @Nullable
    private String title;
    private int viewType;

    public BestReviewModel(@Nullable String title, @Nullable String cornerName, @Nullable String cornerDesc, @Nullable BestReview reviewItem, int position, int viewType) {
        this.title = title;
        this.cornerName = cornerName;
        this.cornerDesc = cornerDesc;
        this.reviewItem = reviewItem;
        this.position = position;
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
    public final BestReview getReviewItem() {
        return this.reviewItem;
    }

    public final void setReviewItem(@Nullable BestReview reviewItem) {
        this.reviewItem = reviewItem;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns viewType only; position and reviewItem play no part in the value.
     */
    @Override
    public int getValue() {
        return this.viewType;
    }
}
