/*
 * Serializable savings grouping with three required fields; today and future both use Future.
 */
package com.valsaro.feature.commerceinterface.models

@kotlinx.serialization.Serializable
data class Savings(
    val today: Future,
    val monthly: SavingsMonthly,
    val future: Future,
)
