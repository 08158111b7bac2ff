/*
 * Builds a lazy-list item key by passing the index and its item to key.
 */
package com.valsaro.payment.ui.choosePaymentMethod

class ChoosePaymentMethodItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
