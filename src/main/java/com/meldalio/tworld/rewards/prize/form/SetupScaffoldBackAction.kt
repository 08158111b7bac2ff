/*
 * Click handler that navigates back through the view model's navigation manager.
 */
package com.meldalio.tworld.rewards.prize.form

internal class SetupScaffoldBackAction(
    private val prizeFormViewModel: PrizeFormViewModel
) : () -> Unit {

    override fun invoke() {
        prizeFormViewModel.navigationManager.navigateBack()
    }
}
