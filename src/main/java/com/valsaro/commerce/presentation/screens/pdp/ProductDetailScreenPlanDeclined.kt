/*
 * Turns each Boolean it receives into an OnPlanDeclined event for the view model.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenPlanDeclined(viewModel: ProductDetailViewModel): (Boolean) -> Unit =
    {
        viewModel.onEvent(ProductDetailEvent.OnPlanDeclined(it))
    }
