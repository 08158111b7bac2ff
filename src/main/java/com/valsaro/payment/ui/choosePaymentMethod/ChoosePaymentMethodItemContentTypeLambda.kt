/*
 * Content-type lambda for a lazy list that returns null for every index.
 */
package com.valsaro.payment.ui.choosePaymentMethod

class ChoosePaymentMethodItemContentTypeLambda(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
