package com.valsaro.payment.ui.choosePaymentMethod

class ChoosePaymentMethodItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when the index is outside the items list.
     */
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
