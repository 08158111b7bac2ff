package com.valsaro.commerce.presentation.screens.pdp

/**
 * Forwards a view promotion detail click.
 */
class ViewPromotionDetailHandler(
    private val onViewPromotionDetail: () -> Unit
) : () -> Unit {
    /**
     * Calls the wrapped callback once per click, adding no behaviour.
     */
    override fun invoke() {
        onViewPromotionDetail()
    }
}
