/*
 * Callable that forwards each invocation to the view model's resetErrorState.
 */
package com.valsaro.commerce.presentation.screens.cart

class ResetErrorStateReference(
    val receiver: CartViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.resetErrorState()
    }
}
