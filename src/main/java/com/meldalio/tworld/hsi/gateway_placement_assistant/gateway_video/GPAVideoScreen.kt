/*
 * Shows a full-screen video player bound to the ExoPlayer held in GPAVideoScreenState, with a
 * button that asks to close. The public composable passes straight through to a private content
 * composable, which the preview also calls with its own player. Lifecycle resume and pause and the
 * button tap are not handled here; each is sent to the caller as a GPAVideoEvent through onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video

import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

@Composable
fun GPAVideoScreen(
    state: GPAVideoScreenState,
    onEvent: (GPAVideoEvent) -> Unit
) {
    GPAVideoScreenContent(state, onEvent)
}

@Composable
private fun GPAVideoScreenContent(
    state: GPAVideoScreenState,
    onEvent: (GPAVideoEvent) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner drops the old observer and registers a new one,
    // and onDispose keeps the observer from outliving this composable.
    DisposableEffect(lifecycleOwner) {
        // Forwards resume/pause of the hosting lifecycle so playback can follow it
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onEvent(GPAVideoEvent.OnResumeLifecycle)
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                onEvent(GPAVideoEvent.OnPauseLifecycle)
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        // The factory runs once, when the view is created, and no update block is given, so a
        // later state with a different exoPlayer does not reach the view.
        AndroidView(factory = {
            val playerView = StyledPlayerView(it)
            playerView.setShowPreviousButton(false)
            playerView.setShowNextButton(false)
            playerView.player = state.exoPlayer
            playerView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            playerView
        })
        // Placed after the player in the Box, so it draws on top of it at the top-start corner.
        IconButton(onClick = {
            onEvent(GPAVideoEvent.OnCrossButtonClicked)
        }) {
        }
    }
}

@PreviewLightDark
@Composable
fun GPAVideoScreenPreview() {
    val context = LocalContext.current
    // remember keeps a single player across recompositions of the preview.
    val exoPlayer = remember {
        val builder = ExoPlayer.Builder(context)
            .build()
        val player = builder.apply {
            val uri = Uri.parse("android.resource://com.meldalio.tworld.connect/2131951639")
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            playWhenReady = true
        }
        player
    }
    GPAVideoScreenContent(
        state = GPAVideoScreenState(exoPlayer),
        onEvent = {

        }
    )
}
