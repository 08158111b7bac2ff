package com.valsaro.commerce.presentation.screens.pdp

/**
 * Forwards a view specification click.
 */
class ViewSpecificationHandler(
    private val onViewSpecificationClick: () -> Unit
) : () -> Unit {
    /**
     * Calls the wrapped callback once per click, adding no behaviour.
     */
    override fun invoke() {
        onViewSpecificationClick()
    }
}
