/*
 * Function object that forwards every KidsWatchPairingEvent from PairingInProgressScreen straight
 * to KidsWatchPairingViewModel.onEvent, with no filtering or transformation.
 */
package com.meldalio.tworld.connect.navigation

import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel

internal class PairingInProgressOnEventRef(
    private val viewModel: KidsWatchPairingViewModel,
) : (KidsWatchPairingEvent) -> Unit {
    override fun invoke(event: KidsWatchPairingEvent) {
        viewModel.onEvent(event)
    }
}
