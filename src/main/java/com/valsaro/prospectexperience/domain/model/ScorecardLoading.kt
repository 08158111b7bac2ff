/*
 * Serializable value holding three non-null strings, compared and copied by data-class rules.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ScorecardLoading(
	val title: String,
	val subTitle: String,
	val desc: String
)
