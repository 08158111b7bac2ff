/*
 * Serializable wrapper holding a single required, non-null Savings value.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Transform(
	val savings: Savings
)
