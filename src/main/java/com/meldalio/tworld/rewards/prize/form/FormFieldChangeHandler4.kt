package com.meldalio.tworld.rewards.prize.form

/**
 * Handles changes to the 'email' field in the Prize Form.
 *
 * @param viewModel The [PrizeFormViewModel] used to update the form data.
 */
internal class FormFieldChangeHandler4(private val viewModel: PrizeFormViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        // Text is forwarded as typed, untrimmed, so an empty string reaches updateFormFields.
        viewModel.updateFormFields(email = text)
    }

}
