/*
 * Handles the back choice on the invalid-address prompt. It logs a page view and then clears the
 * view model's UI flags without registering the participant.
 */
package com.meldalio.tworld.rewards.prize.form

private class InvalidAddressBackLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : () -> Unit {
    override fun invoke() {
        prizeFormViewModel.trackPageView(
            "go back", "Prize Redemption Invalid Address Back Click"
        )
        prizeFormViewModel.clearUiFlags()
    }
}
