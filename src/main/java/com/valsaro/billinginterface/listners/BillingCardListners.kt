/*
 * Shares one app-wide state flow of values of any type, starting as null.
 */
package com.valsaro.billinginterface.listners

import kotlinx.coroutines.flow.MutableStateFlow

object BillingCardListners {
    @JvmField
    val cardStateFlow= MutableStateFlow<Any?>(null)

}
