/*
 * Singleton () -> Unit callback that does nothing when called.
 */
package com.valsaro.commerce.presentation.screens.cart

internal data object AccessoryItemNoOp : () -> Unit {
    override fun invoke() {}
}
