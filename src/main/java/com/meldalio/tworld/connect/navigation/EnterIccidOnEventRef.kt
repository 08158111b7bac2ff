/*
 * Adapts a KidsWatchPairingViewModel into a plain (KidsWatchPairingEvent) -> Unit callback,
 * passing each event unchanged to its onEvent.
 */
package com.meldalio.tworld.connect.navigation

import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel

internal class EnterIccidOnEventRef(
    private val viewModel: KidsWatchPairingViewModel,
) : (KidsWatchPairingEvent) -> Unit {
    override fun invoke(event: KidsWatchPairingEvent) {
        viewModel.onEvent(event)
    }
}
