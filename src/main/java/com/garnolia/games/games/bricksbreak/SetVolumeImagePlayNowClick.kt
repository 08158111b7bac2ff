package com.garnolia.games.games.bricksbreak

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.garnolia.games.analytics.logGamePlayClick
import com.garnolia.games.games.viewmodels.GameViewModel

internal class SetVolumeImagePlayNowClick(
    private val gameViewModel: GameViewModel,
) : () -> Unit {
    override fun invoke() {
        logGamePlayClick(
            gameViewModel,
            gameViewModel.revealCode,
            gameViewModel.incentiveName,
            "",
            "",
            BaseImpressionInfo(
                shortTitle = "brick_break",
                clickSource = "button",
                clickText = "play now",
            ),
        )
        // Both flags change only after the click is logged, so the logging call still sees the
        // pre-click isEnabled and isSpinning values.
        gameViewModel.isEnabled.value = false
        gameViewModel.isSpinning.value = true
    }
}
