/*
 * Holds five layout references, the game view model and a context so that a call with no arguments
 * can pass all seven on to playAnimationOnGameLaunch in the order the constructor takes them.
 */
package com.garnolia.games.games.bricksbreak

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garnolia.games.games.viewmodels.GameViewModel

// Re-runs playAnimationOnGameLaunch with the captured references on recomposition.
internal class PlayAnimationOnGameLaunchContent(
    private val introAnimationRef: ConstrainedLayoutReference,
    private val btnPlayNowRef: ConstrainedLayoutReference,
    private val textViewDisclaimerRef: ConstrainedLayoutReference,
    private val gradientBoxRef: ConstrainedLayoutReference,
    private val imageVolumeRef: ConstrainedLayoutReference,
    private val viewModel: GameViewModel,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // Each recomposition passes the values captured at construction unchanged, so the
        // references and view model stay the same across calls.
        playAnimationOnGameLaunch(
            introAnimationRef,
            btnPlayNowRef,
            textViewDisclaimerRef,
            gradientBoxRef,
            imageVolumeRef,
            viewModel,
            context,
        )
    }
}
