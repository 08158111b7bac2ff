/*
 * Holds one benefit's fields for kotlinx serialization; every field is nullable, including the
 * values list.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Benefit(
    val benefitOrder: Int?,
    val benefitType: String?,
    val isSelectable: Boolean?,
    val label: String?,
    val name: String?,
    val values: List<Value>?
)
