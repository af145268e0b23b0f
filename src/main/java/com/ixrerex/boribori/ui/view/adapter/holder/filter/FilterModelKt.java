package com.ixrerex.boribori.ui.view.adapter.holder.filter;

import com.ixrerex.boribori.data.model.Hits;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilterModelKt {
    // Groups the hits two per row; the second hit of the last row may be null.
    @NotNull
    public static final List<FilterModel.ProductFilterModel> pairHitsToProductFilters(@Nullable final List<Hits> hits) {
        // A null list yields an empty, never null, result.
        final List<FilterModel.ProductFilterModel> results = new ArrayList<>();
        if (hits == null) {
            return results;
        }
        final int max = hits.size() - 1;
        int index = 0;
        // Last even index not above max: five hits (max 4) give 4, four hits (max 3) give 2; an
        // empty list gives a negative value and skips the loop.
        final int last = ProgressionUtilKt.getProgressionLastElement(0, max, 2);
        if (last >= 0) {
            while (true) {
                final Hits value1 = hits.get(index);
                // Index + 1 can pass the end on an odd count, so the second hit must be allowed to
                // be null.
                final Hits value2 = CollectionsKt.b3(hits, index + 1);
                results.add(new FilterModel.ProductFilterModel(value1, value2, false, 0, 12, null));
                // Stopping on equality with last rather than a bound check keeps index from
                // stepping past the final pair.
                if (index == last) {
                    break;
                }
                index += 2;
            }
        }
        return results;
    }
}
