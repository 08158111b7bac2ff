/*
 * Function object that forwards every invocation to the wrapped back-click callback.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal class PromotionDetailsBackAction5(
    private val onBackClickEvent: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onBackClickEvent.invoke()
    }
}
