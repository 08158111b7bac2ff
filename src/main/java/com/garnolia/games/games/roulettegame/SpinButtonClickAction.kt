/*
 * Handles a click by flipping the mute flag, then logging a game play click with the view model's
 * reveal details, the game result key and the resulting sound state.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.garnolia.games.analytics.logGamePlayClick
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

internal class SpinButtonClickAction(
    private val gameViewModel: GameViewModel,
    private val gameData: GameDataState,
    private val isSoundMuted: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flip must precede logging so the sound field reports the new state, for example
        // muted false becomes true and logs mute.
        isSoundMuted.value = !isSoundMuted.value
        with(gameViewModel) {
            logGamePlayClick(
                revealCode,
                incentiveName,
                revealType,
                item = gameData.getGameResultKey(),
                BaseImpressionInfo(
                    "spin_the_wheel",
                    interactionMode = "button",
                    sound = if (isSoundMuted.value) "mute"
                    else "unmute"
                )
            )
        }
    }
}
