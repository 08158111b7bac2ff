/*
 * Forwards each edit of the first name field's text to the view model as firstName.
 */
package com.meldalio.tworld.rewards.prize.form

internal class FirstNameChangeLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        prizeFormViewModel.updateFormFields(firstName = text)
    }
}
