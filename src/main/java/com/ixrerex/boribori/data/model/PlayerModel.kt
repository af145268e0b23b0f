/*
 * Holds what one list position needs for media playback: its view type, player view, an optional
 * ExoPlayer, weakly held thumbnail views, the video, image and category strings and a parent
 * layout.
 */
package com.ixrerex.boribori.data.model

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.ixrerex.boribori.util.ViewType
import java.lang.ref.WeakReference

data class PlayerModel(
    var position: Int,
    var viewType: ViewType,
    var playerView: PlayerView,
    var thumbnailLayout: WeakReference<RelativeLayout>? = null,
    var ivThumbnailLayout: WeakReference<ImageView>? = null,
    var player: ExoPlayer?,
    var videoUrl: String?,
    var imageUrl: String?,
    var categoryNo: String?,
    var parentLayout: ConstraintLayout?,
)
