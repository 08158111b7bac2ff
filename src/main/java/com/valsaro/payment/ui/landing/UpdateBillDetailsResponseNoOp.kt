/*
 * A function object that takes no arguments and does nothing when invoked.
 */
package com.valsaro.payment.ui.landing

object UpdateBillDetailsResponseNoOp : () -> Unit {
    override fun invoke() {
        // NO OP
    }
}
