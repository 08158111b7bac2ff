/*
 * Turns each Boolean it receives into an OnPlanProtectionRefresh event for the view model.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenPlanProtectionRefresh(viewModel: ProductDetailViewModel): (Boolean) -> Unit =
    {
        viewModel.onEvent(ProductDetailEvent.OnPlanProtectionRefresh(it))
    }
