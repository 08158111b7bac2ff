/*
 * Adapts a PairingUnSuccessfulViewModel into a one-argument function, so each
 * PairingUnSuccessfulEvent passed to invoke goes straight to that view model's onEvent.
 */
package com.meldalio.tworld.connect.navigation

import com.meldalio.tworld.connect.pairing.pairingError.PairingUnSuccessfulEvent
import com.meldalio.tworld.connect.pairing.pairingError.PairingUnSuccessfulViewModel

internal class ComposableSingletonsPairingNavigationKt41(
    private val receiver: PairingUnSuccessfulViewModel
) : Function1<PairingUnSuccessfulEvent, Unit> {
    override operator fun invoke(event: PairingUnSuccessfulEvent) {
        receiver.onEvent(event);
    }
}
