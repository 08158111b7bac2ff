/*
 * Holds a navigation title plus the included and not-included texts as one immutable serializable
 * record, under a fixed serial name.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.ComparePlansBS")
data class ComparePlansBS(
    val navtitle: String,
    val includedText: String,
    val notIncludedText: String
)
