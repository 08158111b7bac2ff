/*
 * Returns a click handler that sends OnClickedPromotionDetail to the view model.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenPromotionDetailClick(viewModel: ProductDetailViewModel): () -> Unit =
    {
        viewModel.onEvent(ProductDetailEvent.OnClickedPromotionDetail)
    }
