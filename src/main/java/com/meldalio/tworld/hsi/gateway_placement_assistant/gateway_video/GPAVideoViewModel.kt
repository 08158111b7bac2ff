/*
 * Builds and starts a video player when the view model is created, playing a video bundled as an
 * app resource. The player is kept both in the injected GPAExoPlayerInstance holder and in the
 * screen state, which starts with no player. Seek and play-state listeners turn user actions into
 * analytics events, and reaching the end releases the player and navigates to the share-location
 * route. onCleared releases whatever player the holder then holds.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAVideoViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager,
    private val gpaExoPlayerInstance: GPAExoPlayerInstance
) : HSIBaseViewModel<GPAVideoEvent, GPAVideoScreenState>(
    hsiAnalyticsHelper,
    "Gateway Placement Assistant Video",
    "Network Management",
    true
) {

    // Video bundled as an app resource
    private val videoUri =
        Uri.parse("android.resource://com.meldalio.tworld.connect/2131951639")

    override fun createInitialState(): GPAVideoScreenState {
        return GPAVideoScreenState(exoPlayer = null)
    }

    // The player holder, as the video destination reads it.
    val exoPlayerInstance: GPAExoPlayerInstance get() = gpaExoPlayerInstance

    init {
        updateState {
            val onForwardSeek =
                { trackEvent("Gateway Assistant-Forward Video", "Button Click", "Forward") }
            val onBackwardSeek =
                { trackEvent("Gateway Assistant-Backward Video", "Button Click", "Backward") }
            val onResumeVideo =
                { trackEvent("Gateway Assistant-Resume Video", "Button Click", "Resume") }
            val onPauseVideo =
                { trackEvent("Gateway Assistant-Pause Screen", "Button Click", "Pause") }
            val onVideoEnded =
                {
                    gpaExoPlayerInstance.exoPlayer?.release()
                    navigationManager.navigateToRoute(GPARoutes.SHARE_LOCATION.route)
                }

            // Built from the holder's context, so this view model keeps no context of its own.
            val exoPlayer = ExoPlayer.Builder(gpaExoPlayerInstance.context).build()
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri))

            exoPlayer.prepare()
            // Playback begins as soon as preparation completes, without a user tap.
            exoPlayer.playWhenReady = true

            // Seek direction is reported through an analytics listener, while play, pause and end
            // come through the player listener below.
            exoPlayer.addAnalyticsListener(
                GPAPositionSeekListener(
                    onForwardSeek = onForwardSeek,
                    onBackwardSeek = onBackwardSeek
                )
            )
            exoPlayer.addListener(
                GPAPlayerStateListener(
                    onPlaying = onResumeVideo,
                    onPaused = onPauseVideo,
                    onEnded = onVideoEnded
                )
            )

            // Stored in the holder so the end callback and onCleared release the same player
            // instance.
            gpaExoPlayerInstance.exoPlayer = exoPlayer
            exoPlayer.seekTo(0)

            // The block's last expression is the state it yields, now carrying the player.
            GPAVideoScreenState(exoPlayer = exoPlayer)
        }
    }

    override fun onCleared() {
        gpaExoPlayerInstance.exoPlayer?.release()
        super.onCleared()
    }
}
