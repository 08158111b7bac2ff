/*
 * Wraps a PairingSuccessViewModel as a (PairingSuccessEvent) -> Unit so ConfirmAndFinishScreen can
 * emit events without knowing the view model.
 */
package com.meldalio.tworld.connect.navigation

import com.meldalio.tworld.connect.pairing.pairingSuccess.PairingSuccessEvent
import com.meldalio.tworld.connect.pairing.pairingSuccess.PairingSuccessViewModel

internal class PairingSuccessOnEventRef(
    private val viewModel: PairingSuccessViewModel,
) : (PairingSuccessEvent) -> Unit {
    override fun invoke(event: PairingSuccessEvent) {
        viewModel.onEvent(event)
    }
}
