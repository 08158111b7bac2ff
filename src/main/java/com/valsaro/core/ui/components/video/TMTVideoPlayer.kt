/*
 * Hosts an ExoPlayer inside Compose by inflating an XML layout once and wiring its player view,
 * volume icon and full-screen icon to the given player and click listener. Each view is set up
 * inside remember, so the controller, resize mode and full-screen icon reflect only the arguments
 * of the first composition. The mute state, by contrast, is applied from property.isMute on every
 * composition.
 */
package com.valsaro.core.ui.components.video

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.valsaro.core.ui.R

@Composable
fun TMTVideoPlayer(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    property: VideoProperty,
    onClickListener: ITMTVideoClickListener? = null,
    videoResizeMode: Int,
    hideController: Boolean,
    onControllerVisibilityChanged: (Boolean) -> Unit
) {
    val context = LocalContext.current

    val inflatedView = remember {
        // With no parent, the inflated root's layout params are not applied; AndroidView then
        // hosts this same view instance.
        LayoutInflater.from(context).inflate(R.layout.layout_tmt_video_player, null)
    }

    val audioImage = remember {
        val iv = inflatedView
            .findViewById<ImageView>(R.id.tmt_volume_image_view)!!
        iv.setOnClickListener {
            // An activated icon means sound is on, so a click mutes and then flips the flag.
            // onAutoPlayChanged receives true when the player is now silent.
            if (iv.isActivated) {
                exoPlayer.volume = 0f
            } else {
                exoPlayer.volume = 1f
            }
            iv.isActivated = !iv.isActivated
            onClickListener?.onAutoPlayChanged(exoPlayer.volume == 0f)
        }

        iv
    }

    val tmtFullScreenIcon = remember {
        val iv = inflatedView
            .findViewById<ImageView>(R.id.tmt_full_screen_image_view)!!
        // Shows the exit icon in full-screen mode and the enter icon otherwise; either way, a
        // click asks the listener to close.
        if (property.isFullScreenMode) {
            iv.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_fullscreen_exit)
        } else {
            iv.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_fullscreen_enter)
        }
        iv.setOnClickListener { onClickListener?.onCloseRequested() }
        iv
    }

    val playerView = remember {
        val playerView = inflatedView
            .findViewById<PlayerView>(R.id.tmt_player_view)!!

        // With the controller disabled, no visibility listener is set, so
        // onControllerVisibilityChanged is never called.
        if (hideController) {
            playerView.useController = false
        } else {
            playerView.setControllerVisibilityListener(
                PlayerControlView.VisibilityListener { onControllerVisibilityChanged(it == View.VISIBLE) }
            )
        }

        playerView.player = exoPlayer
        playerView.resizeMode = videoResizeMode
        playerView
    }

    // Runs on every recomposition, so property.isMute overrides whatever volume an earlier icon
    // click set.
    if (property.isMute) {
        exoPlayer.volume = 0f
        audioImage.setImageResource(R.drawable.exo_volume_off)
    } else {
        exoPlayer.volume = 1f
        audioImage.setImageResource(R.drawable.exo_volume_up)
    }

    // The whole inflated layout is shown, so the volume and full-screen icons sit over the player.
    AndroidView(
        modifier = modifier.background(Color.Black),
        factory = { inflatedView }
    )
}
