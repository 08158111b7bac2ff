/*
 * Suspend block that leaves the current screen and then opens the offer route, passing incentiveId
 * as its location parameters; the CoroutineScope argument is never used.
 */
package com.garnolia.games.games.bricksbreak

import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.CoroutineScope

internal class CheckGameEnd1(
    private val gameViewModel: GameViewModel, private val incentiveId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {

        // This pop must stay before navigate so that the current entry is removed before the offer
        // location is requested.
        gameViewModel.navigationManager.popBackStack()
        gameViewModel.navigationManager.navigate(
            Location(
                "offer?parameters={parameters}", LocationParameters(
                    incentiveId
                )
            )
        )
    }
}
