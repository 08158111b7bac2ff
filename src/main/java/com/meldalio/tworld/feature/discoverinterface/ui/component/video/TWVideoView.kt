/*
 * Renders one video asset as a sized Box that stacks the player surface, an optional thumbnail, a
 * play/pause icon, a buffering spinner and a close button. The caller owns the ExoPlayer and
 * decides isPlaying. This composable only watches the player's playback state, through a listener
 * registered in a DisposableEffect, and copies it into local state. That state drives the spinner,
 * the choice of icon and a LaunchedEffect that tells the listener when playback has ended. Taps on
 * the icon and on the close button are passed to the optional ITWVideoClickListener.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PauseCircleFilled
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset

import unnamed.Dimens

/**
 * This composable function creates a TWVideoView, which is a view that displays a video.
 *
 * @param modifier The modifier for the TWVideoView.
 * @param assetModel The asset model for the TWVideoView.
 * @param isPlaying Whether the video is playing or not.
 * @param exoPlayer The ExoPlayer for the TWVideoView.
 * @param property The video property for the TWVideoView.
 * @param resizeMode The resize mode for the TWVideoView.
 * @param hideController Whether the controller is hidden or not.
 * @param isImageVideoView Whether the video view is an image video view or not.
 * @param isCloseVisible Whether the close button is visible or not.
 * @param onClickListener The click listener for the TWVideoView.
 */
@Composable
fun TWVideoView(
    modifier: Modifier = Modifier,
    assetModel: Asset,
    isPlaying: Boolean = true,
    exoPlayer: ExoPlayer,
    property: VideoProperty = VideoProperty(isMute = false, isFullScreenMode = false),
    resizeMode: Int = 0,
    hideController: Boolean = false,
    isImageVideoView: Boolean = false,
    isCloseVisible: Boolean = false,
    onClickListener: ITWVideoClickListener? = null
) {
    // Becomes true on the first controller visibility callback and after that follows each
    // reported visibility, as the callback below shows.
    val isPlayerUiVisible = remember { mutableStateOf(false) }
    // The overlay icon is forced visible whenever the video is not playing, whatever the
    // controller visibility is.
    val isPlayerControllerVisible = isPlayerUiVisible.value || !isPlaying
    // Holds the latest playback state from the listener below and starts as STATE_IDLE, so the
    // spinner shows until the player reports ready.
    var player by remember { mutableStateOf(Player.STATE_IDLE) }
    val modifierUpdate = if (property.isFullScreenMode) {
        modifier.fillMaxSize()
    } else {
        // A zero width or height falls back to full width at the default height; otherwise an
        // asset of 320 by 180 gives a 320.dp by 180.dp box.
        if (assetModel.assetData.size.width == 0 || assetModel.assetData.size.height == 0)
            modifier.fillMaxWidth().height(Dimens.videoDefaultHeight)
        else
            modifier
                .width(assetModel.assetData.size.width.dp)
                .height(assetModel.assetData.size.height.dp)
    }

    Box(
        modifier = modifierUpdate,
        contentAlignment = Alignment.TopStart
    ) {
        // The player surface is composed only while isPlaying, so stopping playback removes it and
        // leaves the thumbnail underneath.
        if (isPlaying) {
            TWVideoPlayer(
                modifier = modifier.fillMaxSize(),
                exoPlayer = exoPlayer,
                property = property,
                onClickListener = onClickListener,
                videoResizeMode = resizeMode,
                hideController = hideController,
                onControllerVisibilityChanged = { visible ->
                    if (isPlayerUiVisible.value) {
                        // The first callback always sets true, even when it reports hidden; after
                        // that the state tracks each value, so false, then true, then false gives
                        // true, true, false.
                        isPlayerUiVisible.value = visible
                    } else {
                        isPlayerUiVisible.value = true
                    }
                }
            )
        }

        if (isImageVideoView) {
            // The thumbnail stays composed under the player and is only hidden with alpha 0 while
            // playing.
            TWImageView(
                modifier = modifier.alpha(if (isPlaying) 0f else 1f),
                assetModel = assetModel
            )
        }

        if (isPlayerControllerVisible && isImageVideoView) {
            // Pause shows only when all three hold; isPlaying true while buffering, or with
            // playWhenReady false, still shows the play icon.
            val videoPlaying = isPlaying && player == Player.STATE_READY && exoPlayer.playWhenReady
            val icon =
                if (videoPlaying) Icons.Filled.PauseCircleFilled else Icons.Filled.PlayCircleOutline
            val description = if (videoPlaying) stringResource(R.string.content_desc_video_pause)
            else stringResource(R.string.content_desc_video_play)

            Icon(
                imageVector = icon,
                modifier =
                Modifier.clickable {
                    // The tap is forwarded with the current isPlaying value; the player itself is
                    // not changed here.
                    onClickListener?.onMuteStateChanged(isPlaying)
                }.align(Alignment.Center).size(Dimens.videoIconSize),
                contentDescription = description,
                tint = TMOTheme.colorScheme.overlayColor
            )
        }

        // Keyed on exoPlayer, so a new player instance gets its own listener, and onDispose
        // detaches the previous one so it stops writing into this state.
        DisposableEffect(exoPlayer) {
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    player = playbackState
                }
            }
            exoPlayer.addListener(listener)
            onDispose { exoPlayer.removeListener(listener) }
        }

        // Covers STATE_IDLE and STATE_BUFFERING while playing; once playback has ended the spinner
        // is hidden.
        if (isPlaying && player != Player.STATE_READY && player != Player.STATE_ENDED) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center), color = TMOTheme.colorScheme.overlayColor
            )
        }

        // Reaching the end is reported through onVideoClicked from an effect, not from a tap.
        LaunchedEffect(player) {
            // Keyed on player, so this reruns on each state change and fires again only after the
            // state leaves ENDED and then returns to it.
            if (player == Player.STATE_ENDED) {
                onClickListener?.onVideoClicked()
            }
        }

        // The close button is drawn last in the Box, so it sits above the player, the thumbnail
        // and the icons.
        if (isCloseVisible) {
            IconButton(
                onClick = { onClickListener?.onVideoClosed() },
                modifier =
                    Modifier.align(Alignment.TopStart).padding(
                        start = TMOTheme.spacingScheme.small, top = TMOTheme.spacingScheme.small
                    ).focusable(),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            )
        }
    }
}
