/*
 * Wraps KidsWatchPairingViewModel as a (KidsWatchPairingEvent) -> Unit for ScanQRCodeScreen, and
 * each call goes unchanged to onEvent.
 */
package com.meldalio.tworld.connect.navigation

import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel

internal class ScanQrOnEventRef(
    private val viewModel: KidsWatchPairingViewModel,
) : (KidsWatchPairingEvent) -> Unit {
    override fun invoke(event: KidsWatchPairingEvent) {
        viewModel.onEvent(event)
    }
}
