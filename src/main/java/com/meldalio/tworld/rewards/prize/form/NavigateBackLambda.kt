/*
 * A callback that asks the view model's navigation manager to go back one screen.
 */
package com.meldalio.tworld.rewards.prize.form

private class NavigateBackLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : () -> Unit {
    override fun invoke() {
        prizeFormViewModel.navigationManager.navigateBack()
    }
}
