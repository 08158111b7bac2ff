package com.meldalio.tworld.rewards.prize.form

/**
 * Handles changes to the 'phoneNumber' field in the Prize Form.
 *
 * @param viewModel The [PrizeFormViewModel] used to update the form data.
 */
internal class FormFieldChangeHandler3(private val viewModel: PrizeFormViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        // Text is forwarded as typed, untrimmed, so an empty string reaches updateFormFields.
        viewModel.updateFormFields(phone = text)
    }

}
