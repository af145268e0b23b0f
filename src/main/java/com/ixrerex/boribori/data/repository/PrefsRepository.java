package com.ixrerex.boribori.data.repository;

import org.jetbrains.annotations.NotNull;

/**
 * packageName    : com.ixrerex.boribori.data.repository
 * fileName       : PrefsRepository
 * description    : 설정값 리포
 */

public interface PrefsRepository {

    /**
     * Generic put; which value types are accepted is left to the implementation.
     */
    public <T> void putPreference(@NotNull String key, T value);

    /**
     * Returns defaultValue when the key has no stored value; T must match the stored type.
     */
    public <T> T getPreference(@NotNull String key, T defaultValue);

    /** A list stored by putPreference (as JSON), read back as a list of Gson maps; defaultValue when absent. */
    public @NotNull java.util.List<?> getList(@NotNull String key, @NotNull java.util.List<?> defaultValue);

    public void clear();

    /**
     * Returns whether a value for the key was removed.
     */
    public boolean remove(@NotNull String key);

}
