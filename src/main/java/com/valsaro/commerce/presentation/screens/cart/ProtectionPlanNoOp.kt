/*
 * Shared singleton callback whose invoke does nothing when called.
 */
package com.valsaro.commerce.presentation.screens.cart

internal object ProtectionPlanNoOp :  () -> Unit {
    override fun invoke() {
    }
}
