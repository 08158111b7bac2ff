/*
 * Forwards a back click to the view model's logEventbackClick and does nothing else.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal class AddressDetailBackClickLambda(
    private val viewModel: AddressDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.logEventbackClick()
    }
}
