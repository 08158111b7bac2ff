package com.garnolia.games.games.roulettegame

import com.garnolia.games.analytics.logGameScreenView
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.viewmodels.GameViewModel

/**
 * Lambda holder for combined analytics tracking in spin wheel screen
 */
class SpinWheelAnalytics(private val gameViewModel: GameViewModel) {
    operator fun invoke() {
        // The screen view is logged before the impressions, and both use the same screen name.
        logGameScreenView(gameViewModel, "spin_the_wheel", false)
        // These values are read from the view model on each call, not when this is built.
        logImpressionsNoError(
            gameViewModel,
            "spin_the_wheel",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            gameViewModel.getGameResult()
        )
    }
}
