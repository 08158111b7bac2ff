/*
 * Handles closing the address prompt by logging a close page view and then resetting the view
 * model's UI state.
 */
package com.meldalio.tworld.rewards.prize.form

private class AddressCloseLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : () -> Unit {
    override fun invoke() {
        prizeFormViewModel.trackPageView("close", "Prize Redemption Address Close Click")
        prizeFormViewModel.resetUiState()
    }
}
