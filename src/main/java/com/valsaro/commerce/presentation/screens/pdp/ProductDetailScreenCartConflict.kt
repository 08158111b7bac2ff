/*
 * Sends each String it receives to the view model as OnCartConflict.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenCartConflict(viewModel: ProductDetailViewModel): (String) -> Unit = {
    viewModel.onEvent(ProductDetailEvent.OnCartConflict(it))
}
