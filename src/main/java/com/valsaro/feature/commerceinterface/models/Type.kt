/*
 * Tax kinds, each paired with its lower-camel string value.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
enum class Type(val value: String) {
	CountyTax("countyTax"),
	StateTax("stateTax");

	companion object {
		/**
		 * Reverse lookup by exact, case-sensitive string; any other input throws
		 * IllegalArgumentException.
		 */
		fun fromValue(value: String) = when (value) {
			"countyTax" -> CountyTax
			"stateTax" -> StateTax
			else -> throw IllegalArgumentException()
		}
	}
}
