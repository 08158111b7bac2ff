/*
 * Forwards each edit of the second address field's text to the view model as address2.
 */
package com.meldalio.tworld.rewards.prize.form

internal class Address2ChangeLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        prizeFormViewModel.updateFormFields(address2 = text)
    }
}
