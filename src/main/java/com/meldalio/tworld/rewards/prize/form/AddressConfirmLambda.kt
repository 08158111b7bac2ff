/*
 * Handles the user confirming an address. It logs the confirm click with the affidavit data as
 * details. It then writes the confirmed address into the prize form model held in the current form
 * state, registers the participant, and finally resets the UI state.
 */
package com.meldalio.tworld.rewards.prize.form

import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress
import com.meldalio.tworld.rewards.analytics.logPromptButtonClick

private class AddressConfirmLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : (PrizeFormAddress) -> Unit {
    override fun invoke(confirmedAddress: PrizeFormAddress) {
        prizeFormViewModel.logPromptButtonClick(
            details = prizeFormViewModel.affidavitData,
            attribute = "confirm",
            mqttEventAction = "Prize Redemption Address Confirm Click"
        )
        // Store the confirmed address in the form state
        prizeFormViewModel.currentFormState.value = prizeFormViewModel.currentFormState.value.copy(
            prizeFormModel = prizeFormViewModel.currentFormState.value.prizeFormModel.copy(address = confirmedAddress)
        )
        // This runs after the form state already holds the confirmed address, so the write above
        // has finished before registration starts.
        prizeFormViewModel.registerParticipant()
        prizeFormViewModel.resetUiState()
    }
}
