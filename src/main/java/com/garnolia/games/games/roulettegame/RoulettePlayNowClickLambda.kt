/*
 * Handles the Play Now click: when the wheel image has loaded, it logs a play-click analytics
 * event built from the view model's reveal and incentive data and fixed spin_the_wheel link
 * details, then calls onGameSTart. If the image has not loaded, the click does nothing, with no
 * log and no start.
 */
package com.garnolia.games.games.roulettegame

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.garnolia.games.analytics.logGamePlayClick
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

internal class RoulettePlayNowClickLambda(
    private val isWheelImageLoaded: Boolean,
    private val gameViewModel: GameViewModel,
    private val gameData: GameDataState,
    private val onGameSTart: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // isWheelImageLoaded is fixed at construction, so the check reflects the value captured
        // when this instance was created.
        if (isWheelImageLoaded) {
            gameViewModel.logGamePlayClick(
                revealCode = gameViewModel.getRevealCode(),
                incentiveName = gameViewModel.getIncentiveName(),
                incentiveDesc = gameViewModel.getRevealType(),
                gameResult = getGameResultKey(gameData),
                baseImpressionInfo = BaseImpressionInfo(
                    linkName = "spin_the_wheel",
                    linkDestination = "play now",
                    linkType = "play_now",
                    sectionName = "button",
                ),
            )
            // Called only after logging, so the event is sent before any game-start work runs.
            onGameSTart()
        }
    }
}
