/*
 * Typed key-value reads and writes for boolean, int, long and String, declared in the Kotlin
 * suspend-function form. Each method takes a Continuation and returns Object, which is either the
 * finished result or the coroutine suspension marker. Getters resume with a boxed value and puts
 * resume with Unit.
 */
package com.ixrerex.boribori.data.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * packageName    : com.ixrerex.boribori.data.repository
 * fileName       : DataStoreRepository
 * description    : 데이터 스토어 대행 레포
 */
public interface DataStoreRepository {

    /**
     * A Java caller must supply a Continuation and must treat a returned suspension marker as "no
     * result yet"; the Boolean arrives later through the continuation.
     */
    @Nullable
    Object getBoolean(@NotNull String key, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getInt(@NotNull String key, @NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object getLong(@NotNull String key, @NotNull Continuation<? super Long> continuation);

    @Nullable
    Object getString(@NotNull String key, @NotNull Continuation<? super String> continuation);

    /**
     * Resumes with Unit and returns no value, so the only signal that the call has finished is the
     * continuation being resumed.
     */
    @Nullable
    Object putBoolean(@NotNull String key, boolean value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object putInt(@NotNull String key, int value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object putLong(@NotNull String key, long value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object putString(@NotNull String key, @NotNull String value, @NotNull Continuation<? super Unit> continuation);
}
