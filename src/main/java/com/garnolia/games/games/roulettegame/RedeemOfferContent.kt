/*
 * Wraps navigateToRedeemOffer as a composable object: the game-end flag, view model and incentive
 * id are fixed at construction and passed unchanged on each invoke.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable
import com.garnolia.games.games.viewmodels.GameViewModel

/**
 * Content composable for handling redeem offer navigation
 */
class RedeemOfferContent(
    private val isGameEnd: Boolean,
    private val gameViewModel: GameViewModel,
    private val incentiveId: String,
) {
    @Composable
    operator fun invoke() {
        navigateToRedeemOffer(isGameEnd, gameViewModel, incentiveId)
    }
}
