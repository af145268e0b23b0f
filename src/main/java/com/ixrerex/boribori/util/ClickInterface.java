/*
 * Groups the click-callback interfaces that list, sort, filter and dialog code implements. Each is
 * a single-method listener that hands back a position, a model item, a sort or filter choice, or a
 * logout request. The outer class holds no state, and INSTANCE is a shared object with nothing to
 * call.
 */
package com.ixrerex.boribori.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.HotDealListModel;
import com.ixrerex.boribori.data.model.MoreDataModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ClickInterface {
    public static final int $stable = 0;
    @NotNull
    public static final ClickInterface INSTANCE = new ClickInterface(0);

    public ClickInterface() {
    }

    public ClickInterface(int i) {
    }

    public interface OnLikeClickListener {
        void onLikeBtnClick(int position);
    }

    public interface OnMoreClickListener {
        void onMoreClick(@NotNull MoreDataModel item);
    }

    public interface OnSortClickListener {
        /**
         * The caller passes the whole option list together with the chosen entry, so the listener
         * can rebuild its sort UI from both.
         */
        void onChange(@NotNull ArrayList<String> sortList, @NotNull String selected);
    }

    public interface OnFilterClickListener {
        void onFilterClick(@Nullable Integer selected);
    }

    public interface OnHotDealSortChangeClickListener {
        void onSortChange(@NotNull String code);
    }

    public interface OnHotDealItemClickListener {
        void onItemClick(int index, @NotNull HotDealListModel item);
    }

    public interface OnCopyrightLogoutClickListener {
        /**
         * onLogout returns nothing, so any outcome reaches the caller only through the Boolean the
         * implementer passes to onSuccess.
         */
        void onLogout(@NotNull Function1<? super Boolean, Unit> onSuccess);
    }
}
