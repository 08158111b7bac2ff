/*
 * Function object that forwards a back press to the view model as OnBackPress.
 */
package com.valsaro.commerce.presentation.screens.pdp

class ProductDetailBackAction(
    private val viewModel: ProductDetailViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onEvent(ProductDetailEvent.OnBackPress)
    }
}
