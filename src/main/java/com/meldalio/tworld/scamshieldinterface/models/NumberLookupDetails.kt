/*
 * Immutable lookup result for a number; every field defaults to an empty string.
 */
package com.meldalio.tworld.scamshieldinterface.models

data class NumberLookupDetails(
	val name: String = "",
	val number: String = "",
	val location: String = "",
	val carrierType: String = "",
	val phoneType: String = ""
)
