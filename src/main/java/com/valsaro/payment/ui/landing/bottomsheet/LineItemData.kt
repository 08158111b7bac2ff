/*
 * Holds one breakdown row: a label, a formatted amount and an optional subtext.
 */
package com.valsaro.payment.ui.landing.bottomsheet

data class LineItemData(
    val description: String,
    val amount: String,
    val subtext: String?
)
