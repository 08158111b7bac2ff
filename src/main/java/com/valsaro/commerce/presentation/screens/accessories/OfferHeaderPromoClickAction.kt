/*
 * Wraps an existing callback as an object; each invocation calls onPromoClick once.
 */
package com.valsaro.commerce.presentation.screens.accessories

class OfferHeaderPromoClickAction(
    private val onPromoClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onPromoClick()
    }
}
