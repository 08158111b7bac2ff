/*
 * Shows a video asset in a box sized from full-screen mode, from the asset's own dimensions, or
 * from a theme height when those are zero. While isPlaying is true, the box hosts TMTVideoPlayer
 * with the given ExoPlayer. When isImageVideoView is set, the asset's image is layered on top,
 * along with a centered play or pause icon. A player listener copies ExoPlayer's playback state
 * into Compose state. That state picks the icon, shows a spinner until the player is ready or
 * ended, and fires onVideoClick when playback ends. Taps are passed to the optional listener,
 * which decides what changes.
 */
package com.valsaro.core.ui.components.video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PauseCircleFilled
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.R
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.theme.TMTTheme

@Composable
fun TMTVideoView(
    modifier: Modifier = Modifier,
    assetModel: Asset,
    isPlaying: Boolean = true,
    exoPlayer: ExoPlayer,
    property: VideoProperty = VideoProperty(),
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    hideController: Boolean = false,
    isImageVideoView: Boolean = false,
    onClickListener: ITMTVideoClickListener? = null
) {
    // The player callback updates this flag, and it is combined with !isPlaying to decide whether
    // the overlay is visible.
    val showController = remember { mutableStateOf(false) }
    // Starts at STATE_IDLE and changes only through the listener registered below.
    val playbackState = remember { mutableIntStateOf(Player.STATE_IDLE) }
    val showOverlay = (showController.value || !isPlaying)

    val videoModifier = if (property.isFullScreenMode) {
        modifier.fillMaxSize()
    } else {
        val size = assetModel.assetData.size
        // If either dimension is zero, for example 0x300, the view falls back to full width and
        // the theme's height200.
        if (size.width != 0 && size.height != 0) {
            modifier
                .width(size.width.dp)
                .height(size.height.dp)
        } else {
            modifier
                .fillMaxWidth()
                .height(TMTTheme.dimensions.height200.dp)
        }
    }

    // Children are drawn in order, so the image, the icon and the spinner each stack above the
    // player surface.
    Box(modifier = videoModifier, contentAlignment = Alignment.TopStart) {
        if (isPlaying) {
            TMTVideoPlayer(
                modifier.fillMaxSize(),
                exoPlayer,
                property,
                onClickListener,
                resizeMode,
                hideController
            ) { show ->
                // While the controller is hidden, any change makes it visible
                showController.value = if (showController.value) show else true
            }
        }
        if (isImageVideoView) {
            // Alpha 0 keeps the image in the layout during playback, and it reappears as a still
            // frame when playback stops.
            TMTImageView(modifier = modifier.alpha(if (isPlaying) 0f else 1f), assetModel = assetModel)
        }
        if (showOverlay && isImageVideoView) {
            // The pause icon needs all three conditions; while buffering (not READY), the play
            // icon is shown even though playback is requested.
            val showPause = (isPlaying && playbackState.intValue == Player.STATE_READY && exoPlayer.playWhenReady)
            val vectorIcon =
                if (showPause) Icons.Filled.PauseCircleFilled else Icons.Filled.PlayCircleOutline
            val description = if (showPause) stringResource(R.string.exo_controls_pause_description)
            else stringResource(R.string.exo_controls_play_description)
            Icon(
                imageVector = vectorIcon,
                contentDescription = description,
                modifier = Modifier
                    .clickable {
                        // Passes the current isPlaying value and does not toggle it; the listener
                        // chooses the new state.
                        onClickListener?.onPlayingChanged(isPlaying)
                    }
                    .align(Alignment.Center)
                    .size(size = TMTTheme.dimensions.size56.dp),
                tint = TMTTheme.colors.primary
            )
        }
        // Keyed on exoPlayer, so a new player instance detaches the listener from the old one
        // before attaching it to the new one.
        DisposableEffect(exoPlayer) {
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    playbackState.intValue = state
                }
            }
            exoPlayer.addListener(listener)
            onDispose { exoPlayer.removeListener(listener) }
        }
        // Covers IDLE and BUFFERING while playing, and hides once the state reaches READY or
        // ENDED.
        if (isPlaying && playbackState.intValue != Player.STATE_READY && playbackState.intValue != Player.STATE_ENDED) {
            CircularProgressIndicator(
                progress = 0f,
                modifier = Modifier.align(Alignment.Center),
                color = TMTTheme.colors.secondary
            )
        }
        // Reaching the end is reported once from an effect, not on every recomposition.
        LaunchedEffect(playbackState.intValue) {
            // The effect restarts only when the state value changes, so a single transition into
            // ENDED triggers one callback.
            if (playbackState.intValue == Player.STATE_ENDED) {
                onClickListener?.onVideoClick()
            }
        }
    }
}
