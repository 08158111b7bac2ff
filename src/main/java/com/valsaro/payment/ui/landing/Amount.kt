/*
 * Bundles an optional title, due date and amount as nullable text, with data-class equality and
 * copy.
 */
package com.valsaro.payment.ui.landing

data class Amount(
    val title: String?,
    val dueDate: String?,
    val amount: String?
)
