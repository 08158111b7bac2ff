/*
 * A no-op callback with no arguments; calling it does nothing.
 */
package com.valsaro.commerce.presentation.screens.accessories

object AccessoryAskPaymentView1 : Function0<Unit> {
    override fun invoke() {}
}
