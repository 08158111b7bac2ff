/*
 * Captures the volume image id, the game view model and its state, and three layout references.
 * Invoking the instance as a composable then forwards all of them unchanged to setVolumeImage, so
 * that call can be stored or passed around as an object.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

@Suppress("FunctionName")
internal class SetVolumeImageContent(
    private val volumeImage: Int,
    private val gameViewModel: GameViewModel,
    private val imageVolume: ConstrainedLayoutReference,
    private val gameDataState: GameDataState,
    private val textViewDisclaimer: ConstrainedLayoutReference,
    private val btnPlayNow: ConstrainedLayoutReference,
) {
    /**
     * The arguments must stay in setVolumeImage's parameter order. All three references share one
     * type, so swapping them would still compile.
     */
    @Composable
    operator fun invoke() = setVolumeImage(
        volumeImage,
        gameViewModel,
        imageVolume,
        gameDataState,
        textViewDisclaimer,
        btnPlayNow,
    )
}
