package com.meldalio.tworld.rewards.prize.form

/**
 * Handles changes to the 'lastName' field in the Prize Form.
 *
 * @param viewModel The [PrizeFormViewModel] instance used to update the form data.
 */
internal class FormFieldChangeHandler2(private val viewModel: PrizeFormViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        // Text is forwarded as typed, untrimmed, so an empty string reaches updateFormFields.
        viewModel.updateFormFields(lastName = text)
    }

}
