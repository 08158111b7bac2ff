/*
 * Shares one process-wide StateFlow of untyped payment confirmation values.
 */
package com.valsaro.paymentinterface.listners

import kotlinx.coroutines.flow.MutableStateFlow

object PaymentConfirmationListner {

    @JvmField
    val confirmationState = MutableStateFlow<Any?>(null)

}
