/*
 * Exposes a VideoPlaybackCoordinator to callers; the return is declared non-null.
 */
package com.ixrerex.boribori.ui.view.common.autoplay;

import org.jetbrains.annotations.NotNull;

public interface VideoCoordinatorProvider
{
    @NotNull
    VideoPlaybackCoordinator getCoordinator();
}
