/*
 * Keeps eligible payment method names as strings in a read-only ImmutableList.
 */
package com.valsaro.paymentinterface.models

import kotlinx.collections.immutable.ImmutableList

data class EligibleMethodData(val eligiblePaymentMethods: ImmutableList<String>)
