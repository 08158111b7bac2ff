/*
 * Turns the view model's onEvent into a plain function value that forwards each event unchanged.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesWidget8(
    private val viewModel: AccessoriesViewModel
) : Function1<AccessoriesEvent, Unit> {
    override fun invoke(event: AccessoriesEvent) {
        viewModel.onEvent(event)
    }
}
