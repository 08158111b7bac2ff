/*
 * Handles keeping an address that was flagged as invalid. It logs the click, registers the
 * participant with the form as it stands, and then clears the UI flags.
 */
package com.meldalio.tworld.rewards.prize.form

private class InvalidAddressUseLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : () -> Unit {
    override fun invoke() {
        prizeFormViewModel.trackPageView(
            "use address", "Prize Redemption Invalid Address Use Click"
        )
        with(prizeFormViewModel) {
            registerParticipant()
            clearUiFlags()
        }
    }
}
