/*
 * Forwards ExoPlayer Player.Listener callbacks to an IxmeRioExoPlayer.Listener and converts
 * library values into SDK types on the way. Media items become their URIs, ID3 binary frames
 * become one JSON object, reason and state codes become SDK enums, and a PlaybackException becomes
 * a PlayerException. Playback state changes are also written into the player's _playerState field,
 * so the adapter shares that state with IxmeRioExoPlayer.
 */
package cloud.ixmerio.sdk.exoplayer

import android.util.Base64
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.video.VideoSize
import org.json.JSONObject

/**
 * Adapts ExoPlayer events to IxmeRioExoPlayer.Listener, mapping library constants to the SDK's
 * own enums.
 */
class IxmeRioExoPlayerListenerAdapter(private val listener: IxmeRioExoPlayer.Listener, private val ixmeRioExoPlayer: IxmeRioExoPlayer) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        listener.onIsPlayingChanged(isPlaying)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // The URI is null when the item is null or has no local configuration.
        listener.onMediaItemTransition(mediaItem?.localConfiguration?.uri)
    }

    override fun onMetadata(metadata: Metadata) {
        // Stays null unless at least one BinaryFrame is found, so the listener gets null rather
        // than an empty object for metadata without binary frames.
        var byteArray: JSONObject? = null
        for (i in 0 until metadata.length()) {
            val metadataItem = metadata[i]
            if (metadataItem is BinaryFrame) {
                if (byteArray == null) {
                    byteArray = JSONObject()
                }
                // Keyed by frame id, with the data Base64-encoded without line breaks; a later
                // frame with the same id overwrites an earlier one.
                byteArray.put(metadataItem.id, Base64.encodeToString(metadataItem.data, Base64.NO_WRAP))
            }
        }
        listener.onMetadata(byteArray)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Any reason code not matched below is reported as SOMETHING.
        listener.onPlayWhenReadyChanged(
            playWhenReady, when (reason) {
                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY
                Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_REMOTE
                Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM
                else -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.SOMETHING
            }
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The field is set before the listener runs, so the listener and the player hold the same
        // state; unknown codes become SOMETHING.
        ixmeRioExoPlayer._playerState = when (playbackState) {
            Player.STATE_IDLE -> IxmeRioExoPlayer.State.STATE_IDLE
            Player.STATE_BUFFERING -> IxmeRioExoPlayer.State.STATE_BUFFERING
            Player.STATE_READY -> IxmeRioExoPlayer.State.STATE_READY
            Player.STATE_ENDED -> IxmeRioExoPlayer.State.STATE_ENDED
            else -> IxmeRioExoPlayer.State.SOMETHING
        }
        listener.onPlaybackStateChanged(ixmeRioExoPlayer._playerState)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Keeps the error code, message and cause of the ExoPlayer exception.
        listener.onPlayerError(IxmeRioExoPlayer.PlayerException(error.errorCode, error.message, error.cause))
    }

    override fun onRenderedFirstFrame() {
        listener.onRenderedFirstFrame()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        listener.onSurfaceSizeChanged(width, height)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        listener.onVideoSizeChanged(videoSize.width, videoSize.height)
    }
}
