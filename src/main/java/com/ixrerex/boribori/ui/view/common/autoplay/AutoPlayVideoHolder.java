/*
 * Contract for an item that can autoplay video: it hands over its player view, video and thumbnail
 * URLs and a playback key, and takes switches for playback and controls.
 */
package com.ixrerex.boribori.ui.view.common.autoplay;

import com.google.android.exoplayer2.ui.PlayerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AutoPlayVideoHolder
{
    @Nullable
    String getThumbnailUrl();
    
    @NotNull
    PlayerView getPlayerView();
    
    void setPlayerView(@NotNull PlayerView playerView);
    
    void setPlaybackActive(boolean active);
    
    void setControlsVisible(boolean visible);
    
    @Nullable
    String getVideoUrl();
    
    @NotNull
    String getPlaybackKey();
    
    boolean isAutoPlayEnabled();
}
