/*
 * isForViewType picks the items this binder handles, createBinding inflates a VB under parent, and
 * bind fills that kind of binding from one item.
 */
package com.ixderex.common.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

public interface ViewTypeBinder<T, VB extends ViewBinding> {
    boolean isForViewType(@NotNull T item);

    @NotNull
    VB createBinding(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent);

    void bind(@NotNull VB binding, @NotNull T item);
}
