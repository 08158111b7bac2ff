/*
 * Turns each Boolean it receives into an OnAccessorySelection event for the view model.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenAccessorySelected(viewModel: ProductDetailViewModel): (Boolean) -> Unit =
    {
        viewModel.onEvent(ProductDetailEvent.OnAccessorySelection(it))
    }
