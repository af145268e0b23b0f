/*
 * Hilt entry point on the singleton component that lets code outside injection fetch the
 * application-wide PrefsRepository by calling prefsRepository().
 */
package com.ixrerex.boribori.util;

import com.ixrerex.boribori.data.repository.PrefsRepository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@EntryPoint
@InstallIn({SingletonComponent.class})
public interface PrefsEntryPoint {
    @NotNull
    PrefsRepository prefsRepository();
}
