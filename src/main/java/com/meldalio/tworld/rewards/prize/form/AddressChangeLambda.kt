/*
 * Forwards each edit of the first address field's text to the view model as address1.
 */
package com.meldalio.tworld.rewards.prize.form

internal class AddressChangeLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        prizeFormViewModel.updateFormFields(address1 = text)
    }
}
