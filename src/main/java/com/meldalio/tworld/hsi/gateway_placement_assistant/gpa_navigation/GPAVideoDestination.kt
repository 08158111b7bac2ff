/*
 * Connects the assistant's video screen to its Hilt view model. State flows from the view model
 * into the screen, and screen events flow back to control the view model's player, log analytics
 * and navigate.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video.GPAVideoEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video.GPAVideoScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video.GPAVideoViewModel

@Composable
fun NavBackStackEntry.GPAVideoDestination() {

    val viewModel = hiltViewModel<GPAVideoViewModel>()

    // Collection pauses while the lifecycle is below STARTED, so state only drives recomposition
    // while the screen is visible.
    val state = viewModel.state.collectAsStateWithLifecycle()

    GPAVideoScreen(
        state = state.value,
        onEvent = { event ->
            when (event) {
                GPAVideoEvent.OnCrossButtonClicked -> {
                    // Releases the player before leaving the screen; the safe call skips this when
                    // no player exists.
                    viewModel.exoPlayerInstance.exoPlayer?.release()
                    viewModel.trackEvent(
                        eventAction = "Gateway Assistant-Close Screen",
                        attrAction = "Button Click",
                        attrLabel = "Close"
                    )

                    viewModel.navigationManager.navigate(GPARoutes.SHARE_LOCATION.route)
                }

                // Pause and resume only toggle playback on the same player and never release or
                // recreate it.
                GPAVideoEvent.OnPauseLifecycle -> {
                    viewModel.exoPlayerInstance.exoPlayer?.pause()
                }

                GPAVideoEvent.OnResumeLifecycle -> {
                    viewModel.exoPlayerInstance.exoPlayer?.play()
                }
            }
        }
    )
}
