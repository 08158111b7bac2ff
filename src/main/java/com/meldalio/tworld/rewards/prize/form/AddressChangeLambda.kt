package com.meldalio.tworld.rewards.prize.form

/**
 * Forwards every text change, including an empty string, as address.
 */
private class AddressChangeLambda(
    private val prizeFormViewModel: PrizeFormViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        prizeFormViewModel.updateFormFields(address = it)
    }
}
