/*
 * Plain data holder for a benefit; every field, including the values list, is nullable.
 */
package com.valsaro.commerce.domain.model

data class Benefit(
    val benefitOrder: Int?,
    val benefitType: String?,
    val isSelectable: Boolean?,
    val label: String?,
    val name: String?,
    val values: List<Value>?
)
